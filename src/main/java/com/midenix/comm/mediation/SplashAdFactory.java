/*
 * Builds the splash ad chain from a string resource array. It reads the cache key in entry 0 with
 * TYPE_DEFAULT and falls back to entry 1, then entry 2, when the cache gives nothing. With
 * TYPE_DEFAULT only mixed configs produce cached entries, since direct csj and tx configs map only
 * FEED and REWARD.
 */
package com.midenix.comm.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.midenix.ads.AdType;
import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;

public class SplashAdFactory {
    public static AdProvider create(Context context, int resId) {
        try {
            String[] strings = context.getResources().getStringArray(resId);
            if (strings.length == 0) {
                return new EmptyAd();
            }
            ArrayList<AdInfo> adInfos = AdConfigParser.parseAdList(context, strings[0], AdConfigParser.TYPE_DEFAULT);
            if (adInfos == null) {
                adInfos = new ArrayList<>();
            }
            if (adInfos.isEmpty()) {
                AdInfo fallback = parseFallback(strings);
                if (fallback != null) {
                    adInfos.add(fallback);
                }
            }
            return new FallbackAdChain(context, adInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new EmptyAd();
    }

    /**
     * Plain ids from either entry become CSJ_INTER. A mediation id such as csj_i_5 also gives
     * CSJ_INTER, because buildAdInfo picks CSJ_SPLASH only for TYPE_SPLASH. Missing entries throw,
     * are caught, and give null.
     */
    private static AdInfo parseFallback(String[] strings) {
        try {
            if (!TextUtils.isEmpty(strings[1])) {
                if (AdConfigParser.isMediationId(strings[1])) {
                    return AdConfigParser.buildAdInfo(AdConfigParser.TYPE_DEFAULT, strings[1]);
                } else {
                    return new AdInfo(AdType.CSJ_INTER, strings[1]);
                }
            } else if (!TextUtils.isEmpty(strings[2])) {
                if (AdConfigParser.isMediationId(strings[2])) {
                    return AdConfigParser.buildAdInfo(AdConfigParser.TYPE_DEFAULT, strings[2]);
                } else {
                    return new AdInfo(AdType.CSJ_INTER, strings[2]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
