package com.midenix.coin;

import com.midenix.base.mvp.IPresenter;
import com.midenix.base.mvp.IView;

/**
 * Contract with no methods of its own beyond the base view and presenter.
 */
public interface StepLimitContract {

    interface Presenter extends IPresenter<View2> {

    }


    interface View2 extends IView{

        void showLimitHint();
    }
}
