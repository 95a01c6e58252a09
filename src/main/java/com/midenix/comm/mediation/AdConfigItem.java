/*
 * Cached ad slot: which id field supplied adId, as an AdTypeCodes value, plus that id. Gson stores
 * it by field name, so renaming adEnum or adId breaks entries already cached.
 */
package com.midenix.comm.mediation;

import java.io.Serializable;

public class AdConfigItem implements Serializable {

    /**
     * 广告平台
     */
    private int adEnum;

    /**
     * 广告Id
     */
    private String adId;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public int getType() {
        return adEnum;
    }

    public void setType(int type) {
        this.adEnum = type;
    }
}
