package com.midenix.comm.ads.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ad position from the server: its key and the platform ids that serve it.
 */
public class AdBody implements Serializable {

    private String id;
    @SerializedName("mix_id")
    private String mixId;
    @SerializedName("csj_id")
    private String csjId;
    @SerializedName("tx_id")
    private String txId;

    public String getId() {
        return id;
    }

    public String getMixId() {
        return mixId;
    }

    public String getCsjId() {
        return csjId;
    }

    public String getTxId() {
        return txId;
    }
}
