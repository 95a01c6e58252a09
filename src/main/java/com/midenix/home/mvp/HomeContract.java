/*
 * Home screen contract: the view can be told to refresh its coin display.
 */
package com.midenix.home.mvp;

import com.midenix.base.mvp.IPresenter;
import com.midenix.base.mvp.IView;

public interface HomeContract {

    interface View extends IView {
        void refreshCoins();
    }

    interface Presenter extends IPresenter<View> {
    }
}
