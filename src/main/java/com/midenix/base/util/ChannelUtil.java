package com.midenix.base.util;

import android.content.Context;

import com.midenix.coin.BuildConfig;

/**
 * The channel the app was built for: its build flavor.
 */
public class ChannelUtil {

  public static String getChannel(Context context) {
    return BuildConfig.FLAVOR;
  }
}
