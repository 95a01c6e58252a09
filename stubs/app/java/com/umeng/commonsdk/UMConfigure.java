// Stand-in for the Umeng SDK's UMConfigure (not served by any Maven registry): records its init.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static Context appContext;

    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        appContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
