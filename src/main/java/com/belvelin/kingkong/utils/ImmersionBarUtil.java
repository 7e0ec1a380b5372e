package com.belvelin.kingkong.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the activity's content under a transparent status bar. The title bars reserve the status
 * bar's height themselves.
 */
public class ImmersionBarUtil {
    private Activity activity;

    public ImmersionBarUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Transparent status bar with white (non-light) icons.
     */
    public ImmersionBarUtil initWhiteFontImmersionBar() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
        return this;
    }

    public void destroy() {
        activity = null;
    }
}
