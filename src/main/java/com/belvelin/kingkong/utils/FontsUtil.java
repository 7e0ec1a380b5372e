/*
 * Loads a font file from assets on its first request and returns the same Typeface for each later
 * request with that path.
 */
package com.belvelin.kingkong.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, each loaded once.
 */
public class FontsUtil {
    public static final String TEXTVIEW_NORMAL = "fonts/Regular.ttf";
    public static final String TEXTVIEW_BOLD = "fonts/Bold.ttf";

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized, so two first callers for one path do not both load it. The context is used
     * only when the cache misses.
     */
    public static synchronized Typeface getTypeface(Context context, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            cache.put(path, typeface);
        }
        return typeface;
    }
}
