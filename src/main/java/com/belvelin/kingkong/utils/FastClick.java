package com.belvelin.kingkong.utils;

/**
 * 防止快速点击
 */
public class FastClick {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the previous call was less than 500 ms ago. Every call restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
