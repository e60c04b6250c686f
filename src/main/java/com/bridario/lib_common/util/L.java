/*
 * Forwards to android.util.Log at verbose, info or error level; a null message is logged as the
 * text "null".
 */
package com.bridario.lib_common.util;

import android.util.Log;

/**
 * Logging over android.util.Log.
 */
public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
