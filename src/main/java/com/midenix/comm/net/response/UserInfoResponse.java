/*
 * Pairs an int id with a UserInfo stored in user_info, the snake_case name that Gson's default
 * naming matches. It holds the same data as ReceivedResponse, which reaches the same key through
 * @SerializedName.
 */
package com.midenix.comm.net.response;

import java.io.Serializable;

public class UserInfoResponse implements Serializable {
    private int id;
    private UserInfo user_info;

    public int getId() {
        return id;
    }

    public UserInfo getUserInfo() {
        return user_info;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.user_info = userInfo;
    }
}
