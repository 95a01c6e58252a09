/*
 * Holds sign-in state: a day count plus two int values read from is_sign and is_double. These are
 * plain ints, not booleans, so whatever number the JSON gives is kept as is, and a missing key
 * leaves 0.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignResponse implements Serializable {
    private int days;
    @SerializedName("is_sign")
    private int isSign;
    @SerializedName("is_double")
    private int isDouble;

    public int getDays() {
        return days;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsSign() {
        return isSign;
    }

    @Override
    public String toString() {
        return "SignResponse{" +
                "days=" + days +
                ", isSign=" + isSign +
                ", isDouble=" + isDouble +
                '}';
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
