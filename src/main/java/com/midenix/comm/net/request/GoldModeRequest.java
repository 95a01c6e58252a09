/*
 * Holds a gold amount and a mode, set through chained calls such as new
 * GoldModeRequest().setGold(50).setMode(1); an unset int stays 0.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class GoldModeRequest implements Serializable {
    private int gold;
    private int mode;

    public GoldModeRequest setGold(int gold) {
        this.gold = gold;
        return this;
    }

    public GoldModeRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
