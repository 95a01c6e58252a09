/*
 * Holds a user's account state: avatar, nickname, gold and money totals, sign-in day count and
 * time, user and open ids, package name, platform, device id and target step. The fields use
 * snake_case names with no annotations, so under Gson's default naming each field name is its JSON
 * key. Getters and setters expose the fields in camelCase, and every setter is void.
 */
package com.midenix.comm.net.response;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String avatar_url;
    private int gold_total;//总金币
    /**
     * An int rather than a boolean, so a caller compares it against a number.
     */
    private int is_new_user;// 新老用户
    private String nickname;
    /**
     * Kept as text, so a money total such as "12.30" must be parsed before any arithmetic or
     * numeric comparison.
     */
    private String rmb_total;// 总余额
    private int sign_in_days;//签到天数
    private int user_id;// 用户id
    private String openid;
    private String package_name;
    /**
     * A 32-bit int, so it can hold at most 2147483647; a larger JSON number makes Gson's int
     * parsing fail rather than wrap around.
     */
    private int sign_in_timestamp;// 签到时间
    private int platform;
    private String device_id;
    /**
     * Has both a getter and a setter, but toString leaves it out, so printed output never shows
     * it.
     */
    private int target_step;

    public String getAvatarUrl() {
        return avatar_url;
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPackageName(String packageName) {
        this.package_name = packageName;
    }

    public void setTargetStep(int targetStep) {
        this.target_step = targetStep;
    }

    public String getPackageName() {
        return package_name;
    }

    public int getPlatform() {
        return platform;
    }

    public String getRmbTotal() {
        return rmb_total;
    }

    public int getSignInDays() {
        return sign_in_days;
    }

    public int getSignInTimestamp() {
        return sign_in_timestamp;
    }

    public int getTargetStep() {
        return target_step;
    }

    public int getUserId() {
        return user_id;
    }

    /**
     * The label LoginResponse is only output text. String fields are quoted and int fields are
     * not, so a missing nickname prints as 'null' with quotes.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "avatar_url='" + avatar_url + '\'' +
                ", gold_total=" + gold_total +
                ", is_new_user=" + is_new_user +
                ", nickname='" + nickname + '\'' +
                ", rmb_total='" + rmb_total + '\'' +
                ", sign_in_days=" + sign_in_days +
                ", user_id=" + user_id +
                ", openid='" + openid + '\'' +
                ", package_name='" + package_name + '\'' +
                ", sign_in_timestamp=" + sign_in_timestamp +
                ", platform=" + platform +
                ", device_id='" + device_id + '\'' +
                '}';
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatar_url = avatarUrl;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public int getGoldTotal() {
        return gold_total;
    }

    public int getIsNewUser() {
        return is_new_user;
    }

    public void setSignInTimestamp(int signInTimestamp) {
        this.sign_in_timestamp = signInTimestamp;
    }

    public String getOpenid() {
        return openid;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setGoldTotal(int goldTotal) {
        this.gold_total = goldTotal;
    }

    public void setIsNewUser(int isNewUser) {
        this.is_new_user = isNewUser;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignInDays(int signInDays) {
        this.sign_in_days = signInDays;
    }

    public String getNickname() {
        return nickname;
    }

    public void setRmbTotal(String rmbTotal) {
        this.rmb_total = rmbTotal;
    }

}
