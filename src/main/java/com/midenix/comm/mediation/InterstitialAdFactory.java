/*
 * Builds an interstitial ad chain from the cache key in entry 0 of a string resource array, read
 * with INTERSTITIAL. parseFallback returns null, so when the cache gives no entries the chain is
 * empty and loads nothing. An empty array or an exception yields EmptyAd.
 */
package com.midenix.comm.mediation;

import android.content.Context;

import com.midenix.ads.callback.AdProvider;

import java.util.ArrayList;

/**
 * create interstitial ad
 */
public class InterstitialAdFactory {
    public static AdProvider create(Context context, int resId) {
        try {
            String[] strings = context.getResources().getStringArray(resId);
            if (strings.length == 0) {
                return new EmptyAd();
            }
            ArrayList<AdInfo> adInfos = AdConfigParser.parseAdList(context, strings[0], AdConfigParser.INTERSTITIAL);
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

    private static AdInfo parseFallback(String[] strings) {
        return null;
    }
}
