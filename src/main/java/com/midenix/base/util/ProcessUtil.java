/*
 * Name of the process this code runs in.
 */
package com.midenix.base.util;

import android.app.Application;

public class ProcessUtil {

  public static String getCurrentProcessName() {
    // Application.getProcessName needs API level 28 or later.
    return Application.getProcessName();
  }
}
