/*
 * Builds a map of shared request parameters: each chained setter stores its value under a fixed
 * string key in one HashMap, and getParams hands that same map to the caller. Calling a setter
 * twice replaces the earlier value under that key, and a key whose setter was never called is
 * simply absent from the map.
 */
package com.midenix.comm.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommonParams implements Serializable{
    @SerializedName("lan")
    private static final String LAN = "lan";
    @SerializedName("osv")
    private static final String OSV = "osv";
    @SerializedName("app_id")
    private static final String APP_ID = "appId";
    @SerializedName("app_version_code")
    private static final String APP_VERSION_CODE = "app_version_code";
    @SerializedName("aid")
    private static final String AID = "aid";
    @SerializedName("device_id")
    private static final String DEVICE_ID = "device_id";
    @SerializedName("local")
    private static final String LOCAL = "local";
    @SerializedName("timestamp")
    private static final String TIMESTAMP = "timestamp";
    /**
     * The only state the class keeps; keys come from the constants above, and values are stored as
     * passed, including null, which HashMap accepts.
     */
    private Map<String, Object> map = new HashMap<>();
    public CommonParams setAid(String aid) {
        map.put(AID, aid);
        return this;
    }

    public CommonParams setAppId(String appId) {
        map.put(APP_ID, appId);
        return this;
    }

    public CommonParams setAppVersionCode(String appVersionCode) {
        map.put(APP_VERSION_CODE, appVersionCode);
        return this;
    }

    public CommonParams setDeviceId(String deviceId) {
        map.put(DEVICE_ID, deviceId);
        return this;
    }

    public CommonParams setLan(String lan) {
        map.put(LAN, lan);
        return this;
    }

    public CommonParams setLocal(String local) {
        map.put(LOCAL, local);
        return this;
    }

    public CommonParams setOsv(String osv) {
        map.put(OSV, osv);
        return this;
    }

    public CommonParams setTimestamp(String timestamp) {
        map.put(TIMESTAMP, timestamp);
        return this;
    }

    /**
     * Returns the live map, not a copy, so later setter calls and any edits the caller makes show
     * up on both sides.
     */
    public Map<String, Object> getParams() {
        return map;
    }
}
