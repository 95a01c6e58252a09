/*
 * Wraps a single target step count in the field target_step, with a chained setter and a getter.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class TargetStepRequest implements Serializable {

    private int target_step;

    public int getTargetStep() {
        return target_step;
    }

    public TargetStepRequest setTargetStep(int targetStep) {
        this.target_step = targetStep;
        return this;
    }
}
