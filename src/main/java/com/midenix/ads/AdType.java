package com.midenix.ads;

/**
 * Platform and format of one ad position.
 */
public enum AdType {
    CSJ_FEED, CSJ_FEED_INTER, CSJ_INTER, CSJ_SPLASH, CSJ_REWARD, CSJ_FULL_VIDEO, TX_NATIVE, TX_REWARD
}
