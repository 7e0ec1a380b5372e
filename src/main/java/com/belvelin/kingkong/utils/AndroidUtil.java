/*
 * Lazily created singleton that reads the app's version name from the package manager.
 */
package com.belvelin.kingkong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtil {
    private static AndroidUtil instance;

    private AndroidUtil() {
    }

    public static AndroidUtil getInstance() {
        if (instance == null) {
            instance = new AndroidUtil();
        }
        return instance;
    }

    /**
     * The versionName of this app's package, or "" when the package cannot be read.
     */
    public String getVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details; versionName is part of the basic info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
