/*
 * Holds a subset of UserInfo's fields: avatar, gold total, new-user value, nickname, money total,
 * sign-in days and user id. Because the snake_case names match, under Gson's default naming the
 * same JSON can fill either class. No toString is defined, so printing an instance shows Object's
 * default class-and-hash form.
 */
package com.midenix.comm.net.response;

import java.io.Serializable;

public class UserProfile implements Serializable {

    private String avatar_url;
    private int gold_total;//总金币
    private int is_new_user;//是否新用户
    private String nickname;
    /**
     * A String, like UserInfo's rmb_total, so it must be parsed before being used as a number.
     */
    private String rmb_total;
    private int sign_in_days;//签到天数
    private int user_id;

    public String getAvatarUrl() {
        return avatar_url;
    }

    public int getGoldTotal() {
        return gold_total;
    }

    public int getIsNewUser() {
        return is_new_user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRmbTotal() {
        return rmb_total;
    }

    public int getSignInDays() {
        return sign_in_days;
    }

    public int getUserId() {
        return user_id;
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatar_url = avatarUrl;
    }

    public void setIsNewUser(int isNewUser) {
        this.is_new_user = isNewUser;
    }

    public void setRmbTotal(String rmbTotal) {
        this.rmb_total = rmbTotal;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }


    public void setGoldTotal(int goldTotal) {
        this.gold_total = goldTotal;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignInDays(int signInDays) {
        this.sign_in_days = signInDays;
    }
}
