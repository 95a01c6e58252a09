/*
 * Pairs a receive value with a task id through chained setters and plain getters; both ints are 0
 * until set.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class ReceiveTaskRequest implements Serializable {

    private int receive;
    private int task_id;

    public int getReceive() {
        return receive;
    }

    public int getTaskId() {
        return task_id;
    }

    public ReceiveTaskRequest setReceive(int receive) {
        this.receive = receive;
        return this;
    }

    /**
     * Stores into task_id, the snake_case name that Gson's default naming would emit as the key.
     */
    public ReceiveTaskRequest setTaskId(int taskId) {
        this.task_id = taskId;
        return this;
    }
}
