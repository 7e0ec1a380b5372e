/*
 * Passes debug messages straight to Android's log under the caller's tag.
 */
package com.belvelin.kingkong.utils;

import android.util.Log;

public class LoggerUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
