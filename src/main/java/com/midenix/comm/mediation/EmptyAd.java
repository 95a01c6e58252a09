/*
 * Provider that does nothing, returned by the factories for an empty id array or a failed build.
 * isReady is always false and the listener is dropped, so no callback ever fires.
 */
package com.midenix.comm.mediation;

import android.view.ViewGroup;

import com.midenix.ads.AdOptions;
import com.midenix.ads.callback.AdCallback;
import com.midenix.ads.callback.AdProvider;

/**
 * empty ad
 */
public class EmptyAd implements AdProvider {
    @Override
    public void loadAd() {

    }

    @Override
    public void show(ViewGroup container) {

    }

    @Override
    public void show(ViewGroup container, AdOptions options) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void setListener(AdCallback listener) {

    }

    @Override
    public boolean isReady() {
        return false;
    }
}
