/*
 * Combines the days, isSign and isDouble fields also found in SignResponse with a task id and a
 * reward list, read from task_id and reward. This lets one object carry both the sign-in state and
 * the reward values. The list is stored and returned as the same reference, with no copy.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignZipResponse implements Serializable {

    @SerializedName("task_id")
    private int taskId;
    /**
     * Has no initializer, so it is null when the key is absent; a caller iterating getReward must
     * handle that case.
     */
    @SerializedName("reward")
    private List<Integer> reward;
    private int days;
    @SerializedName("is_sign")
    private int isSign;// 是否签到
    @SerializedName("is_double")
    private int isDouble;

    public void setReward(List<Integer> reward) {
        this.reward = reward;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Relies on List's own toString, so a reward list of 5 and 10 prints as [5, 10], and a missing
     * list prints as null.
     */
    @Override
    public String toString() {
        return "SignZipResponse{" +
                "taskId=" + taskId +
                ", reward=" + reward +
                ", days=" + days +
                ", isSign=" + isSign +
                ", isDouble=" + isDouble +
                '}';
    }

    public int getDays() {
        return days;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public List<Integer> getReward() {
        return reward;
    }

    public void setDays(int days) {
        this.days = days;
    }

}
