// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any Maven registry):
// keeps the events and pages it is told so that they can be read back.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<>();
    private static final List<Map<String, String>> eventParams = new ArrayList<>();
    private static final List<String> openPages = new ArrayList<>();
    private static Context resumed;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, Collections.<String, String>emptyMap());
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(eventId);
        eventParams.add(new HashMap<>(params));
    }

    public static synchronized void onPageStart(String pageId) {
        openPages.add(pageId);
    }

    public static synchronized void onPageEnd(String pageId) {
        openPages.remove(pageId);
    }

    public static synchronized void onResume(Context context) {
        resumed = context;
    }

    public static synchronized void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }

    /** Event ids in the order they were told. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** Parameters of each event, in the order of getEvents(). */
    public static synchronized List<Map<String, String>> getEventParams() {
        return new ArrayList<>(eventParams);
    }

    /** Pages started and not yet ended. */
    public static synchronized List<String> getOpenPages() {
        return new ArrayList<>(openPages);
    }

    /** The context last resumed and not paused since, or null. */
    public static synchronized Context getResumed() {
        return resumed;
    }
}
