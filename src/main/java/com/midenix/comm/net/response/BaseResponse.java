/*
 * Generic envelope pairing an int code with a payload of type T, for example
 * BaseResponse<UserInfo>; the code is 0 and data is null until set.
 */
package com.midenix.comm.net.response;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

}
