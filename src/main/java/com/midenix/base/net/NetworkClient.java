/*
 * Lazily built singleton holding one Retrofit for the app. The constructor picks test_url or
 * base_url by the isNetDebug resource, builds an OkHttp client with a persistent cookie jar,
 * RequestInterceptor and a logging interceptor, and adds Gson conversion and RxJava2 call
 * adapters; create returns API implementations on that shared client.
 */
package com.midenix.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midenix.base.BaseApplication;
import com.midenix.base.util.log.Logger;
import com.midenix.coin.BuildConfig;
import com.totoro.base.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkClient {

  private Retrofit retrofit;
  /**
   * Applied separately to connect, read and write, so each phase may wait up to 250 seconds.
   */
  private final long timeoutSeconds = 250L;
  private static volatile NetworkClient instance;
  private Gson gson;
  private AppPreferences cookieStore;
  private final String cookieKey = "data_cookie";
  private Context appContext;

  private NetworkClient() {
    // Needs BaseApplication.onCreate to have run; otherwise this is null and the next line throws.
    appContext = BaseApplication.getInstance();
    cookieStore = new AppPreferences(appContext);
    gson = new Gson();
    String url;
    if (appContext.getResources().getBoolean(R.bool.isNetDebug)) {
      url = appContext.getString(R.string.test_url);
    } else {
      url = appContext.getString(R.string.base_url);
    }
    if (TextUtils.isEmpty(url)) {
      throw new RuntimeException("base url must not be empty");
    }
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .cookieJar(new CookieJar() {
          @Override
          public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Stores this response's cookies as JSON under the package name, replacing any list
            // stored before; the URL is not part of the key.
            String cookieStr = gson.toJson(cookies);
            cookieStore.put(appContext.getPackageName(), cookieStr);
          }

          @Override
          public List<Cookie> loadForRequest(HttpUrl url) {
            Logger.debug("hhhh", "获取cookie");
            String cookieStr = cookieStore.getString(appContext.getPackageName(), "");
            // An empty string means nothing is stored yet; otherwise every stored cookie is sent,
            // whatever the request URL.
            if (TextUtils.isEmpty(cookieStr)) {
              return new ArrayList<>();
            }
            return gson.fromJson(cookieStr, new TypeToken<List<Cookie>>() {

            }.getType());
          }
        })
        .addInterceptor(new RequestInterceptor())
        .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
        .build();
    retrofit = new Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  public static NetworkClient getInstance() {
    if (instance == null) {
      synchronized (NetworkClient.class) {
        if (instance == null) {
          instance = new NetworkClient();
        }
      }
    }
    return instance;
  }

  public <T> T create(Class<T> clazz) {
    return retrofit.create(clazz);
  }

}
