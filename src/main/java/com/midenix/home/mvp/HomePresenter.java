package com.midenix.home.mvp;

import com.midenix.base.mvp.BasePresenter;

/**
 * Has the home screen read its coin rate and synced steps each time it starts.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void start() {
        view.refreshCoins();
    }
}
