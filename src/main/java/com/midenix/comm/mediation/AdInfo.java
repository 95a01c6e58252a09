/*
 * Pairs an AdType with the id passed to the ad factory. The no-argument constructor lets
 * buildAdInfo set fields later, and a type left null marks an id with no known mapping.
 */
package com.midenix.comm.mediation;

import com.midenix.ads.AdType;

import java.io.Serializable;

/**
 * 广告位信息
 */
public class AdInfo implements Serializable {

    private AdType type;

    private String adId;

    public AdInfo(AdType type, String adId) {
        this.type = type;
        this.adId = adId;
    }

    public void setAdType(AdType type) {
        this.type = type;
    }

    public AdType getAdType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdInfo() {
    }
}
