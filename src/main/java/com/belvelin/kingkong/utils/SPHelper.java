/*
 * Keeps one shared helper over a private SharedPreferences file, with typed getters and setters
 * that lock on the class and write through a synchronous commit. Objects are stored as Gson JSON
 * under their class's simple name, so setTarget pairs with getTarget and getTargetOrNull by type.
 * init must be called with a Context before any other method, because every accessor uses the
 * preferences field that init assigns.
 */
package com.belvelin.kingkong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPHelper {
    /**
     * Created lazily by getInstance. Every caller shares this one object and the preferences it
     * holds.
     */
    private static SPHelper instance;
    private SharedPreferences preferences;

    private SPHelper() {
    }

    public static SPHelper getInstance() {
        if (instance == null) {
            instance = new SPHelper();
        }
        return instance;
    }

    public void clear() {
        synchronized (SPHelper.class) {
            preferences.edit().clear().commit();
        }
    }

    public boolean getBoolean(String key) {
        synchronized (SPHelper.class) {
            return preferences.getBoolean(key, false);
        }
    }

    public float getFloat(String key) {
        synchronized (SPHelper.class) {
            return preferences.getFloat(key, 0);
        }
    }

    public int getInt(String key) {
        synchronized (SPHelper.class) {
            return preferences.getInt(key, 0);
        }
    }

    public long getLong(String key) {
        synchronized (SPHelper.class) {
            return preferences.getLong(key, 0);
        }
    }

    public String getString(String key) {
        synchronized (SPHelper.class) {
            return preferences.getString(key, "");
        }
    }

    /**
     * Does not return null for a missing entry: it falls back to a new object from the no-arg
     * constructor. It returns null only when that construction throws.
     */
    public <T> T getTarget(Class<T> tClass) {
        T t = getTargetOrNull(tClass);
        try {
            if (t == null) {
                return tClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return t;
    }

    /**
     * Reads the JSON stored under the class's simple name. Because getString defaults to an empty
     * string, a missing key and a stored empty string both give null.
     */
    public <T> T getTargetOrNull(Class<T> tClass) {
        String json = getString(tClass.getSimpleName());
        if ("".equals(json)) return null;
        else {
            Gson gson = new Gson();
            return gson.fromJson(json, tClass);
        }
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("EGT_SharePreferences", Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        synchronized (SPHelper.class) {
            preferences.edit().putBoolean(key, value).commit();
        }


    }

    public void setFloat(String key, float value) {
        synchronized (SPHelper.class) {

            preferences.edit().putFloat(key, value).commit();
        }


    }

    public void setInt(String key, int value) {
        synchronized (SPHelper.class) {
            preferences.edit().putInt(key, value).commit();
        }

    }

    public void setLong(String key, long value) {
        synchronized (SPHelper.class) {
            preferences.edit().putLong(key, value).commit();
        }

    }

    public void setString(String key, String value) {
        synchronized (SPHelper.class) {
            preferences.edit().putString(key, value).commit();
        }

    }

    public void setTarget(Object value) {
        // The key is the runtime class's simple name, so classes with the same simple name in
        // different packages share one entry.
        setString(value.getClass().getSimpleName(), new Gson().toJson(value));
    }

}
