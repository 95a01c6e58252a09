/*
 * Logs each activity lifecycle callback through Logger.debug as the activity's simple class name,
 * "--->", then the callback name; BaseApplication.onCreate registers it, so every activity in the
 * process is reported.
 */
package com.midenix.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midenix.base.util.log.Logger;

/**
 * activity生命周期日志类，主要用于调试使用
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

  /**
   * Resolves to "ActivityLifecycleLogger", the tag on every line written here.
   */
  private final String tag = ActivityLifecycleLogger.class.getSimpleName();

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // For a class MainActivity this logs "MainActivity--->onActivityCreated".
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityCreated");
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Also fires when an activity is recreated on a configuration change, so a destroyed entry is
    // not always a user exit.
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityDestroyed");
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityPaused");
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityResumed");
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity,
      @NonNull Bundle outState) {
    // Logged only when the system saves state, which does not happen on every stop.
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivitySaveInstanceState");
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityStarted");
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    Logger.debug(tag,
        activity.getClass().getSimpleName() + "--->" + "onActivityStopped");
  }
}
