/*
 * Pairs a UserInfo, read from the key user_info, with an int id. toString embeds UserInfo's own
 * toString, or the text null when no user info was set.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceivedResponse implements Serializable {
    @SerializedName("user_info")
    private UserInfo userInfo;
    private int id;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "ReceivedResponse{" +
                "userInfo=" + userInfo +
                ", id=" + id +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
