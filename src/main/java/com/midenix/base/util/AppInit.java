package com.midenix.base.util;

import android.app.Application;

/**
 * Start-up work of every process.
 */
public class AppInit {

  public static void init(Application app) {
    Prefs.put("channel_name", ChannelUtil.getChannel(app));
  }
}
