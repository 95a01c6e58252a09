/*
 * Groups gold, id and task type through chained setters, with no getters.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class TaskRewardRequest implements Serializable {

    private int gold;
    private int id;
    private int task_type;

    public TaskRewardRequest setGold(int gold) {
        this.gold = gold;
        return this;
    }

    /**
     * The parameter is named rewardId, but its value lands in the field id.
     */
    public TaskRewardRequest setId(int rewardId) {
        this.id = rewardId;
        return this;
    }

    public TaskRewardRequest setTaskType(int taskType) {
        this.task_type = taskType;
        return this;
    }
}
