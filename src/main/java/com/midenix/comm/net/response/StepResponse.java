/*
 * Holds a single step count, 0 until set, with a plain getter and setter.
 */
package com.midenix.comm.net.response;

import java.io.Serializable;

public class StepResponse implements Serializable{

    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
