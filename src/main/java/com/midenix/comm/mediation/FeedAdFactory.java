/*
 * Builds a feed ad chain from a string resource array. Entry 0 is the cache key passed to
 * parseAdList with FEED, and entries 1 and 2 are fallback ids used only when the cache gives no
 * entries. An empty array or an exception yields EmptyAd.
 */
package com.midenix.comm.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.midenix.ads.AdType;
import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;

/**
 * create feed ad
 */
public class FeedAdFactory {

    public static AdProvider create(Context context, int resId) {
        try {
            String[] strings = context.getResources().getStringArray(resId);
            if (strings.length == 0) {
                return new EmptyAd();
            }

            ArrayList<AdInfo> adInfos = AdConfigParser.parseAdList(context, strings[0], AdConfigParser.FEED);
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
     * Entry 1 wins when non-empty, else entry 2. A mediation id goes through buildAdInfo, while a
     * plain id becomes CSJ_FEED from entry 1 or TX_NATIVE from entry 2. An array too short for the
     * index read throws inside, is caught, and gives null, leaving an empty chain.
     */
    private static AdInfo parseFallback(String[] strings) {
        try {
            if (!TextUtils.isEmpty(strings[1])) {
                if (AdConfigParser.isMediationId(strings[1])) {
                    return AdConfigParser.buildAdInfo(AdConfigParser.FEED, strings[1]);
                } else {
                    return new AdInfo(AdType.CSJ_FEED, strings[1]);
                }
            } else if (!TextUtils.isEmpty(strings[2])) {
                if (AdConfigParser.isMediationId(strings[2])) {
                    return AdConfigParser.buildAdInfo(AdConfigParser.FEED, strings[2]);
                } else {
                    return new AdInfo(AdType.TX_NATIVE, strings[2]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
