package com.midenix.withdraw;

import com.midenix.base.mvp.IBasePresenter;
import com.midenix.base.mvp.IBaseView;
import com.midenix.withdraw.adapter.WithDrawOption;

import java.util.List;

public interface WithDrawContract {

    public interface WithDrawView extends IBaseView {

        void showBalance(String balance);
    }

    public interface WithDrawPresenter extends IBasePresenter<WithDrawView> {

        int checkBalance(int change);

        List<WithDrawOption> loadWithdrawOptions();

    }
}
