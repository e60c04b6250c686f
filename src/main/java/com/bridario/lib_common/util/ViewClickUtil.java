package com.bridario.lib_common.util;

import android.os.SystemClock;

/**
 * Drops a click that follows the previous accepted one too closely.
 */
public class ViewClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    public static boolean singleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
