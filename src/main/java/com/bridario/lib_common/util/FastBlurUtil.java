package com.bridario.lib_common.util;

import android.graphics.Bitmap;

/**
 * A quick blur: the picture is shrunk by the radius and stretched back with filtering.
 */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / radius);
        int height = Math.max(1, source.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
