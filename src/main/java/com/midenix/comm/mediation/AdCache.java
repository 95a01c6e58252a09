package com.midenix.comm.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.midenix.base.BaseApplication;

/**
 * Ad config by position key, kept in preferences so the next start finds it.
 */
public class AdCache {
    private static final AdCache instance = new AdCache();

    public static AdCache getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("ad_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs().getString(key, null);
    }
}
