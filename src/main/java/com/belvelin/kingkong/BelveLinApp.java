/*
 * Application class that stores itself in a static instance, sets up SPHelper, then loads the
 * stored CacheBean into Constants.cache for the rest of the app to read.
 */
package com.belvelin.kingkong;

import androidx.multidex.MultiDexApplication;

import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.bean.CacheBean;
import com.belvelin.kingkong.utils.SPHelper;

public class BelveLinApp extends MultiDexApplication {

    public static BelveLinApp instance;

    public static int statusBarHeight;
    public static int appWidth;
    public static int appHeight;

    private static String channelId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
        // The helper has to be set up with this context before getTarget below can read the saved
        // CacheBean through it.
        SPHelper.getInstance().init(this);
        Constants.cache = SPHelper.getInstance().getTarget(CacheBean.class);
    }

    private void init() {
    }
}
