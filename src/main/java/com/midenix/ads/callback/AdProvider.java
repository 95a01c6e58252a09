/*
 * Common contract for one ad slot: load, check readiness, show into a container, report events
 * through AdCallback, and release.
 */
package com.midenix.ads.callback;

import android.view.ViewGroup;

import com.midenix.ads.AdOptions;

public interface AdProvider {

    void loadAd();

    void show(ViewGroup viewGroup);

    void show(ViewGroup viewGroup, AdOptions options);

    boolean isReady();

    void setListener(AdCallback listener);

    void destroy();
}
