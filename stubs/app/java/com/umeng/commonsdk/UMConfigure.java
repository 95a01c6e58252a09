// Stand-in for the Umeng SDK's UMConfigure (not served by any Maven registry): records its init.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static Context appContext;
    private static int deviceType;

    public static synchronized void init(Context context, int type, String pushSecret) {
        appContext = context.getApplicationContext();
        deviceType = type;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static synchronized int getDeviceType() {
        return deviceType;
    }
}
