package com.midenix.base.mvp;

/**
 * Presenter bound to a view of type V.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);
}
