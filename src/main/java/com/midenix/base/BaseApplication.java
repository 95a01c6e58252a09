/*
 * Application base class that, in onCreate, stores itself as the static instance returned by
 * getInstance, registers ActivityLifecycleLogger for every activity and passes itself to
 * AppInitializer.init; subclasses implement the abstract hooks.
 */
package com.midenix.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.midenix.base.lifecycle.ActivityLifecycleLogger;

import thirdparty.core.app.init.startup.AppInitializer;

public abstract class BaseApplication extends MultiDexApplication {

  private static BaseApplication instance;

  public static BaseApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // getInstance returns null until this assignment, including during super.onCreate.
    instance = this;

    registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

    AppInitializer.init(this);
  }

  protected abstract void initLibraries();

  public abstract void initModules();

  public abstract void initSdks(Context context);

  public abstract void releaseResources();

  public abstract boolean showSplashAd();

}
