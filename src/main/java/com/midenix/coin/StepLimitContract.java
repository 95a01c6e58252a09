/*
 * Pairs the step-limit presenter with a view that must render the limit hint.
 */
package com.midenix.coin;

import com.midenix.base.mvp.IPresenter;
import com.midenix.base.mvp.IView;

public interface StepLimitContract {

    interface Presenter extends IPresenter<StepLimitView> {

    }


    interface StepLimitView extends IView{

        void showLimitHint();
    }
}
