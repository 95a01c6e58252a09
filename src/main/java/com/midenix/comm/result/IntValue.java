package com.midenix.comm.result;

/**
 * An event carrying one int.
 */
public class IntValue {

    private final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
