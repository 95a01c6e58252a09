/*
 * OkHttp interceptor that sets fixed headers on each outgoing request before passing it down the
 * chain.
 */
package com.midenix.base.net;

import com.midenix.base.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every request carries.
 */
public class RequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    // header() replaces any earlier value of the same name; package_name carries the app's package
    // name, read from the application instance.
    return chain.proceed(chain.request().newBuilder()
        .header("Accept", "application/json")
        .header("package_name", BaseApplication.getInstance().getPackageName())
        .build());
  }
}
