package com.midenix.base.mvp;

/**
 * Holds the attached view; the lifecycle steps do nothing unless overridden.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    public void init() {
    }

    public void start() {
    }

    public void onDestroy() {
    }
}
