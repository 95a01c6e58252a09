package com.midenix.ads;

import android.content.Context;

import com.midenix.ads.callback.AdProvider;
import com.midenix.ads.provider.FeedInterAdProvider;
import com.midenix.ads.provider.FullScreenAdProvider;
import com.midenix.ads.provider.NativeFeedAdProvider;

/**
 * The provider serving a type; null for types no provider serves.
 */
public class AdFactory {

    public static AdProvider create(Context context, String adId, AdType type) {
        if (type == AdType.CSJ_FEED) {
            return new NativeFeedAdProvider(context, adId);
        } else if (type == AdType.CSJ_FEED_INTER) {
            return new FeedInterAdProvider(context, adId);
        } else if (type == AdType.CSJ_FULL_VIDEO || type == AdType.CSJ_REWARD) {
            // The full-screen video reports its completion, which stands for the reward.
            return new FullScreenAdProvider(context, adId);
        }
        return null;
    }
}
