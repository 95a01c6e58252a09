/*
 * Carries a platform, an openid and an access token, filled through chained setters. With no
 * getters, the private fields can be read only reflectively, as Gson does.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {

    private int platform;
    private String openid;
    private String access_token;

    public LoginRequest setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public LoginRequest setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    /**
     * Writes the snake_case field access_token, whose name is also the JSON key under Gson's
     * default naming.
     */
    public LoginRequest setAccessToken(String accessToken) {
        this.access_token = accessToken;
        return this;
    }
}
