/*
 * Holds one gold amount, read from the JSON key gold into goldSize; in code it is set only through
 * the constructor and read by getGoldSize.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldResponse implements Serializable {
    @SerializedName("gold")
    private int goldSize;

    public GoldResponse(int goldSize) {
        this.goldSize = goldSize;
    }

    public int getGoldSize() {
        return goldSize;
    }
}
