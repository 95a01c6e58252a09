/*
 * Writes debug messages to Logcat on every call, with no switch.
 */
package com.midenix.base.util.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

  public static void debug(String tag, String msg) {
    Log.d(tag, msg);
  }
}
