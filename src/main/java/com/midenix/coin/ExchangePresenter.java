/*
 * Presenter bound to the coin-limit view; its init and onDestroy hooks are empty.
 */
package com.midenix.coin;

import com.midenix.base.mvp.BasePresenter;

public class ExchangePresenter extends BasePresenter<CoinLimitContract.CoinLimitView> implements CoinLimitContract.Presenter {

    @Override
    public void onDestroy() {
    }

    @Override
    public void init() {

    }
}
