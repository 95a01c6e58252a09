/*
 * Holds a reward and a step count, set by chained setters and read back by getters; either value
 * stays 0 if it is never set.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class StepRewardRequest implements Serializable {

    private int reward;
    private int  step;

    public int getReward() {
        return reward;
    }

    public int getStep() {
        return step;
    }

    public StepRewardRequest setReward(int reward) {
        this.reward = reward;
        return this;
    }

    public StepRewardRequest setStep(int step) {
        this.step = step;
        return this;
    }
}
