/*
 * Generic paged envelope holding an int code, a payload of type T, a total count, and a page count
 * read from total_page. Unlike BaseResponse, it carries the paging totals; all three ints default
 * to 0, and data defaults to null.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PagedResponse<T> implements Serializable {
    private int code;
    private T data;
    @SerializedName("total_page")
    private int totalPage;
    private int total;

    public int getCode() {
        return code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setData(T data) {
        this.data = data;
    }
}
