/*
 * Backs the withdraw screen with the stored user record and a fixed list of nine withdrawal
 * amounts, from 1 to 100.
 */
package com.midenix.withdraw;

import com.midenix.base.mvp.BasePresenter;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.withdraw.adapter.WithDrawOption;

import java.util.ArrayList;
import java.util.List;

public class WithDrawPresenterImpl extends BasePresenter<WithDrawContract.WithDrawView> implements WithDrawContract.WithDrawPresenter {

    private ArrayList<WithDrawOption> options = new ArrayList<>();

    private UserEntity user;

    @Override
    public void start() {
        // start must run before checkBalance, because user stays null until this line loads it.
        user = UserRecordHelper.getUser();
        view.showBalance("账户余额:<font color='#1d8fff'> " + user.getGoldTotal() + "</font>金币");
    }

    @Override
    public int checkBalance(final int change) {
        if (user.getGoldTotal() < change) {
            return 0;
        } else if (user.getGoldTotal() > change) {
            return 1;
        }

        return 1;
    }

    @Override
    public List<WithDrawOption> loadWithdrawOptions() {
        // Clearing first keeps repeated calls from duplicating entries; the same list object is
        // returned each time.
        options.clear();
        options.add(new WithDrawOption(1, true, true));
        options.add(new WithDrawOption(5, false, true));
        options.add(new WithDrawOption(10));
        options.add(new WithDrawOption(15));
        options.add(new WithDrawOption(20));
        options.add(new WithDrawOption(25));
        options.add(new WithDrawOption(30));
        options.add(new WithDrawOption(50));
        options.add(new WithDrawOption(100));
        return options;
    }

    @Override
    public void onDestroy() {

    }
}
