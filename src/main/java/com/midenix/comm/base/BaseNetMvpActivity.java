/*
 * Base activity that sets up each screen in a fixed order in onCreate: it joins ActivityStack,
 * sets the layout, injects ARouter route extras, creates a NetManager and the presenter with this
 * activity attached, then calls initView and initData. Subclasses supply the layout and the
 * presenter and override the two init hooks, which run with everything above ready. onDestroy
 * takes the activity off the stack.
 */
package com.midenix.comm.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.midenix.base.activity.ActivityStack;
import com.midenix.base.analytics.Analytics;
import com.midenix.base.mvp.BasePresenter;
import com.midenix.base.mvp.IView;
import com.midenix.comm.net.NetManager;

/**
 * Activity base: layout, route extras, presenter with its view attached, and a network client.
 */
public abstract class BaseNetMvpActivity<V extends IView, P extends BasePresenter<V>> extends FragmentActivity {

    protected P presenter;

    protected NetManager netClient;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        // Injection runs after setContentView and before the presenter and the init hooks, so
        // route extras are already filled when they read them.
        ARouter.getInstance().inject(this);
        netClient = new NetManager();
        presenter = createPresenter();
        // The cast is unchecked and is correct only when the subclass implements V.
        presenter.attachView((V) this);
        initView();
        // initData runs after initView, so it can use the views set up there.
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void trackEvent(String eventId) {
        Analytics.onEventWithChannel(eventId);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
