/*
 * Application base that sets up shared libraries in every process and app services only in the
 * main process, then preloads a splash ad. onCreate always starts routing, crash reporting and the
 * ad and app SDKs. When the process name equals the package name, it also opens the database
 * session, starts analytics and attribution, logs in, and fetches config and ad positions. It then
 * loads the splash ad through initModules. showSplashAd and the splash listener share the
 * pendingShow flag, so a show request made before the ad loads is honored on load. onTerminate
 * releases the splash ad and the network manager.
 */
package com.midenix.comm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.midenix.ads.AdSdk;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;
import com.midenix.base.BaseApplication;
import com.midenix.base.event.EventBusUtil;
import com.midenix.base.util.AppInit;
import com.midenix.base.util.ProcessUtil;
import com.midenix.base.util.log.Logger;
import com.midenix.comm.dao.DaoMaster;
import com.midenix.comm.dao.DaoSession;
import com.midenix.comm.result.IntValue;
import com.midenix.comm.mediation.SplashAdFactory;
import com.midenix.comm.net.NetManager;
import com.midenix.comm.util.DatabaseHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.totoro.comm.R;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public abstract class CommApplication extends BaseApplication implements AppsFlyerConversionListener {

    private final String dbName = "StepMoney";
    private final String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Set only by initLibraries; stays null in processes other than the main one, where
     * getDatabase returns null.
     */
    private static DaoSession database;

    public static DaoSession getDatabase() {
        return database;
    }

    private AdProvider splashAd;

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().startTracking(this, appsFlyerKey);
        AppsFlyerLib.getInstance().registerConversionListener(this, this);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }

    @Override
    public void onAttributionFailure(String s) {

    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> map) {

    }

    @Override
    public void onInstallConversionFailure(String s) {

    }

    /**
     * Shows the splash ad at once when it is already loaded and returns whether it did.
     * Otherwise pendingShow makes the listener show the ad on its next onAdLoaded.
     */
    @Override
    public boolean showSplashAd() {
        // 开屏广告已加载时直接展示
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(null);
            return true;
        } else {
            pendingShow = true;
            return false;
        }
    }

    private NetManager netApi;

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        a.e.a.a.b_2.a(this);

        // Compared below with the package_name resource, ignoring case, to tell the main process
        // from others.
        String currentProcessName = ProcessUtil.getCurrentProcessName();
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_id), false);

        AdSdk.init(this, true);
        AppInit.init(this);

        // 仅在主进程中初始化
        if (getString(R.string.package_name).equalsIgnoreCase(currentProcessName)) {
            initLibraries();
            UMConfigure.init(this, 1, null);
            initAppsFlyer();

            // Created only in the main process, so onTerminate must null-check it.
            netApi = new NetManager();
            netApi.login();
            netApi.fetchConfig();
            netApi.fetchAdPositions();
            initModules();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (netApi != null) {
            netApi.release();
        }
    }

    @Override
    protected void initLibraries() {
        // Opens or creates the database named by dbName and keeps one session for getDatabase.
        DatabaseHelper helper = new DatabaseHelper(this, dbName, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        database = daoMaster.newSession();
    }


    /**
     * Set by showSplashAd when the ad was not ready, and cleared by initModules before each
     * reload.
     */
    private boolean pendingShow = false;

    @Override
    public void initModules() {
        pendingShow = false;
        // Destroys any earlier splash ad before its replacement is built, so repeat calls keep one
        // live instance.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        // When the resource array is empty or creation fails, the factory returns an ad that never
        // loads, so a pending show stays pending.
        splashAd = SplashAdFactory.create(this, R.array.splashn_ad_ids);
        splashAd.setListener(new AdCallback() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only if showSplashAd asked for it.
                if (pendingShow) {
                    splashAd.show(null);
                }
            }

            @Override
            public void onAdClose() {
                // Posts IntValue 0 on the event bus so subscribers learn the splash ad closed.
                EventBusUtil.post(new IntValue(0));

                Logger.debug("ads----application","ad_close");
            }

            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdSkip() {

            }
        });
        splashAd.loadAd();
    }

    @Override
    public void initSdks(Context context) {

    }

    @Override
    public void releaseResources() {

    }
}
