/*
 * Static forwarders to the default EventBus; postSticky also keeps the latest event of its type
 * for subscribers that register later.
 */
package com.midenix.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具类
 */
public class EventBusUtil {

  public static void postResult(Result result) {
    EventBus.getDefault().post(result);
  }

  public static void postSticky(Object event) {
    EventBus.getDefault().postSticky(event);
  }

  public static void post(Object event) {
    EventBus.getDefault().post(event);
  }
}
