package com.midenix.withdraw.adapter;

/**
 * One withdraw amount in yuan; tag marks an option shown with a tag label.
 */
public class WithDrawOption {

    private final int amount;
    private boolean selected;
    private final boolean tag;

    public WithDrawOption(int amount) {
        this(amount, false, false);
    }

    public WithDrawOption(int amount, boolean selected, boolean tag) {
        this.amount = amount;
        this.selected = selected;
        this.tag = tag;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isTag() {
        return tag;
    }
}
