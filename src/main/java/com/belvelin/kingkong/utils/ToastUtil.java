/*
 * Shows a short toast through the application instance, so it does not need any screen's context.
 */
package com.belvelin.kingkong.utils;

import android.widget.Toast;

import com.belvelin.kingkong.BelveLinApp;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BelveLinApp.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
