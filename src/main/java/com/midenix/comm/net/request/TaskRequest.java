/*
 * Wraps a single task id in the field task_id; the setter returns this, so it can end a chained
 * call.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class TaskRequest implements Serializable {

    private int task_id;

    public int getTaskId() {
        return task_id;
    }

    public TaskRequest setTaskId(int taskId) {
        this.task_id = taskId;
        return this;
    }
}
