/*
 * Defines the view and presenter roles of the withdraw screen: the view only displays a balance
 * string, while the presenter checks balances and supplies withdrawal options.
 */
package com.midenix.withdraw;

import com.midenix.base.mvp.IPresenter;
import com.midenix.base.mvp.IView;
import com.midenix.withdraw.adapter.WithDrawOption;

import java.util.List;

public interface WithDrawContract {

    public interface WithDrawView extends IView {

        void showBalance(String balance);
    }

    public interface WithDrawPresenter extends IPresenter<WithDrawView> {

        int checkBalance(int change);

        List<WithDrawOption> loadWithdrawOptions();

    }
}
