// Stand-in for the AppsFlyer 4.x SDK's AppsFlyerLib (4.x is not served by any Maven registry):
// keeps the dev key, the conversion listener and the tracked events.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private final List<String> events = new ArrayList<>();
    private final List<Map<String, Object>> eventValues = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public synchronized void startTracking(Application application, String key) {
        devKey = key;
    }

    public synchronized void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValue) {
        events.add(eventName);
        eventValues.add(new HashMap<>(eventValue));
    }

    /** Event names in the order they were tracked. */
    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized List<Map<String, Object>> getTrackedValues() {
        return new ArrayList<>(eventValues);
    }

    public synchronized String getDevKey() {
        return devKey;
    }

    public synchronized AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }
}
