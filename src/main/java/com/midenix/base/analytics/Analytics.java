/*
 * Static wrappers over MobclickAgent page, session and event calls, using
 * BaseApplication.getInstance() as context when none is passed, so they need its onCreate to have
 * run; onEventWithChannel also sends the event to AppsFlyerLib.
 */
package com.midenix.base.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.midenix.base.BaseApplication;
import com.midenix.base.util.ChannelUtil;
import com.midenix.base.util.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计的包装类
 */
public class Analytics {

  public static void onEventWithParams(String eventId, Map<String, String> params) {
    MobclickAgent.onEvent(BaseApplication.getInstance(), eventId, params);
  }

  public static void onPageStart(String pageId) {
    MobclickAgent.onPageStart(pageId);
  }

  public static void onEventWithChannel(String eventId) {
    String channel = ChannelUtil.getChannel(BaseApplication.getInstance());
    // Channel "c1" and eventId "click_start" give "c1_click_start", the one key sent to both
    // services.
    String keyId = channel + "_" + eventId;
    Logger.debug("埋点", "=============> " + keyId + " <================");
    MobclickAgent.onEvent(BaseApplication.getInstance(), keyId);
    // Empty map with initial capacity 16; no event values are attached.
    AppsFlyerLib.getInstance().trackEvent(BaseApplication.getInstance(), keyId, new HashMap<>(16));

  }

  public static void onPageEnd(String pageId) {
    MobclickAgent.onPageEnd(pageId);
  }

  public static void onResume(Context context) {
    MobclickAgent.onResume(context);
  }

  public static void onPause(Context context) {
    MobclickAgent.onPause(context);
  }


}
