/*
 * Builds a reward-video chain and shows it the moment it loads. The list starts with whatever
 * AdConfigParser returns for the first id of the reward_ad_ids array, followed by one CSJ_REWARD
 * entry for each later id. A FallbackAdChain loads that list and relays its events to the caller's
 * Callback, where AdListener turns completion into the reward.
 */
package com.midenix.comm.mediation;

import android.content.Context;

import com.midenix.ads.AdType;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;
import com.midenix.base.BaseApplication;
import com.totoro.comm.R;

import java.util.ArrayList;

/**
 * Reward video over the mediation chain: the cached config of the reward position first, then the
 * ids of the reward array. It is shown as soon as it loads.
 */
public class AdManager {
    /**
     * Eager singleton; the manager keeps no state between calls.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public interface Callback {
        void onAdLoaded();

        void onAdShow();

        void onAdComplete();

        void onAdClose();

        /** No entry of the chain could load. */
        default void onAdError() {
        }
    }

    /** Callback whose completion is the reward. */
    public interface AdListener extends Callback {
        /**
         * Called from the default onAdComplete, so an implementer gets the reward without handling
         * completion itself.
         */
        void onAdReward();

        /**
         * Redeclared without a default, so every AdListener must handle the failure.
         */
        void onAdError();

        default void onAdLoaded() {
        }

        default void onAdComplete() {
            onAdReward();
        }
    }

    public AdProvider showRewardAd(AdListener listener) {
        return showRewardAd(BaseApplication.getInstance(), listener);
    }

    public AdProvider showRewardAd(Context context, Callback callback) {
        // The array must hold at least one id, because ids[0] is read unconditionally. That first
        // id goes to the parser rather than being added as a reward entry.
        String[] ids = context.getResources().getStringArray(R.array.reward_ad_ids);
        ArrayList<AdInfo> adInfos = AdConfigParser.parseAdList(context, ids[0], AdConfigParser.REWARD);
        // A null parse result becomes an empty list so the array's own ids still form a chain. For
        // example, three ids and no config give two CSJ_REWARD entries.
        if (adInfos == null) {
            adInfos = new ArrayList<>();
        }
        for (int i = 1; i < ids.length; i++) {
            adInfos.add(new AdInfo(AdType.CSJ_REWARD, ids[i]));
        }
        FallbackAdChain ad = new FallbackAdChain(context, adInfos);
        ad.setListener(new AdCallback() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
                // The ad is shown with no container right after the caller hears onAdLoaded.
                ad.show(null);
            }

            @Override
            public void onAdShown() {
                callback.onAdShow();
            }

            @Override
            public void onAdComplete() {
                callback.onAdComplete();
            }

            // Skips and clicks are not relayed to the caller.
            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdError(int code, String error) {
                // The code and message are dropped; the caller only learns that the chain failed.
                callback.onAdError();
            }

            @Override
            public void onAdClose() {
                callback.onAdClose();
            }
        });
        ad.loadAd();
        // Returned so the caller can keep or release the provider while it shows.
        return ad;
    }
}
