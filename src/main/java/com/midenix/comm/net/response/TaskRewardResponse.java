/*
 * Holds a task id, read from task_id, and a list of integer rewards, read from reward. The list is
 * kept and returned as the same reference, and it is null when the key is absent.
 */
package com.midenix.comm.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskRewardResponse implements Serializable {

    @SerializedName("task_id")
    private int taskId;
    @SerializedName("reward")
    private List<Integer> reward;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<Integer> getReward() {
        return reward;
    }

    public void setReward(List<Integer> reward) {
        this.reward = reward;
    }

}
