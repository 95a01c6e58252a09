/*
 * Base fragment that wires a presenter into the fragment lifecycle and receives EventBus events
 * for as long as it exists. onCreate creates the presenter, attaches this fragment as its view,
 * calls init and then registers with EventBus. onStart calls the presenter's start each time the
 * fragment starts, and onDestroy unregisters, drops pending handler messages and calls the
 * presenter's onDestroy. Subclasses supply the layout, the view setup and the presenter.
 */
package com.midenix.base.mvp;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.midenix.base.analytics.Analytics;
import com.midenix.base.event.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with a presenter, a main-thread handler and EventBus results while it lives.
 */
public abstract class BaseMvpFragment<V extends IView, P extends BasePresenter<V>> extends Fragment {

    /**
     * The host activity, set in onAttach; the cast there fails for a host that is not a
     * FragmentActivity.
     */
    protected FragmentActivity activity;
    protected P presenter;
    /**
     * Animators that subclasses add here are ended and forgotten when the view is destroyed.
     */
    protected List<Animator> animators = new ArrayList<>();
    /**
     * Runs on the main thread and forwards every message to handleMessage, which subclasses
     * override.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseMvpFragment.this.handleMessage(msg);
        }
    };

    public abstract int getLayoutId();

    public abstract void initView(View view);

    protected abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked and is correct only when the subclass implements V.
        presenter.attachView((V) this);
        presenter.init();
        // EventBus refuses to register a class without a @Subscribe method; onEvent below gives
        // every subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Animator animator : animators) {
            // end() moves each animator to its final state, so none keeps running against a
            // destroyed view.
            animator.end();
        }
        animators.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending message and callback, so none reaches handleMessage
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
    }

    public void handleMessage(Message msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(Result<T> result) {
    }

    protected void trackEvent(String eventId) {
        Analytics.onEventWithChannel(eventId);
    }
}
