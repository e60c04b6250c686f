package com.bridario.lib_common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an ImageView; a null or empty URL leaves the view's own image.
 */
public class ImageloaderUtil {

    public static void load(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
