/*
 * Stores and reads strings in one private SharedPreferences file named "prefs" of the application.
 */
package com.midenix.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.midenix.base.BaseApplication;

/**
 * Text values shared by the modules, such as "channel_name".
 */
public class Prefs {

  private static SharedPreferences sp() {
    return BaseApplication.getInstance().getSharedPreferences("prefs", Context.MODE_PRIVATE);
  }

  public static String get(String key) {
    // Null when the key was never stored.
    return sp().getString(key, null);
  }

  public static void put(String key, String value) {
    // apply() writes to disk in the background, while get() sees the new value at once.
    sp().edit().putString(key, value).apply();
  }
}
