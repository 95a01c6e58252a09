/*
 * Holds configuration values read from the JSON keys named by @SerializedName. Field initializers
 * act as fallbacks: because the class has an implicit no-arg constructor, Gson runs the
 * initializers and keeps them for any missing key. The fallbacks are a cooling time of 180, a step
 * percent of "20", a landing page video of "0", and ranges of 1 to 15 and 20 to 30. The two
 * boolean setters return this for chaining, while the rest are void.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ConfigResponse implements Serializable {

    @SerializedName("coin_dialog_inter_probability")
    private int coinDialogInterProbability;
    /**
     * A boolean with no initializer, so it is false when the key is absent.
     */
    @SerializedName("app_intel_tengxun")
    private boolean isTengXun;
    @SerializedName("app_intel_xiaomi")
    private boolean isXiaoMi;
    @SerializedName("landingpage_video")
    private String landingpageVideo = "0";
    @SerializedName("cooling_time")
    private int coolingTime = 180;
    @SerializedName("strategy_path")
    private String strategyPath = "";
    /**
     * Stored as text, so a caller must parse "20" into a number before using it in arithmetic.
     */
    @SerializedName("step_percent")
    private String stepPercent = "20";
    /**
     * Arrays.asList returns a fixed-size list: set works, but add or remove throw
     * UnsupportedOperationException. Its two elements are 1 and 15.
     */
    @SerializedName("random_range")
    private List<Integer> randomRange = Arrays.asList(1, 15);
    /**
     * Also fixed-size, with the two elements 20 and 30, until parsed JSON replaces the list.
     */
    @SerializedName("random_range_video")
    private List<Integer> randomRangeVideo = Arrays.asList(20, 30);

    public ConfigResponse setTengXun(boolean tengXun) {
        isTengXun = tengXun;
        return this;
    }

    public ConfigResponse setXiaoMi(boolean xiaoMi) {
        isXiaoMi = xiaoMi;
        return this;
    }

    public String getLandingpageVideo() {
        return landingpageVideo;
    }

    /**
     * Returns the stored list itself, so changing it changes this object's state.
     */
    public List<Integer> getRandomRange() {
        return randomRange;
    }

    public List<Integer> getRandomRangeVideo() {
        return randomRangeVideo;
    }

    public String getStepPercent() {
        return stepPercent;
    }

    public String getStrategyPath() {
        return strategyPath;
    }

    public boolean isTengXun() {
        return isTengXun;
    }

    public boolean isXiaoMi() {
        return isXiaoMi;
    }

    public int getCoinDialogInterProbability() {
        return coinDialogInterProbability;
    }

    public int getCoolingTime() {
        return coolingTime;
    }

    public void setStrategyPath(String strategyPath) {
        this.strategyPath = strategyPath;
    }

    public void setCoinDialogInterProbability(int coinDialogInterProbability) {
        this.coinDialogInterProbability = coinDialogInterProbability;
    }

    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    public void setLandingpageVideo(String landingpageVideo) {
        this.landingpageVideo = landingpageVideo;
    }

    public void setStepPercent(String stepPercent) {
        this.stepPercent = stepPercent;
    }

    public void setRandomRange(List<Integer> randomRange) {
        this.randomRange = randomRange;
    }
}
