/*
 * Receives load, display, playback, click, error and close events from an ad provider.
 */
package com.midenix.ads.callback;

public interface AdCallback {

    void onAdLoaded();

    void onAdShown();

    void onAdComplete();

    void onAdSkip();

    void onAdClicked();

    void onAdError(int code, String error);

    void onAdClose();
}
