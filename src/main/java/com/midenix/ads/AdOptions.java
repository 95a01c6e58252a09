package com.midenix.ads;

/**
 * How a shown ad looks: the layout to inflate it into (0 for the default).
 */
public class AdOptions {
    private int layoutId;

    public AdOptions setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
