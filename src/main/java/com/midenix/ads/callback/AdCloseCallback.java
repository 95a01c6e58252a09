/*
 * Single close hook that FeedInterAdProvider hands to NativeInterActivity when it shows an ad.
 */
package com.midenix.ads.callback;

public interface AdCloseCallback {

    public void onAdClose();
}
