/*
 * Drives the home screen: it shows the step count with derived distance, duration and calories, a
 * milestone coin button, and four coin bubbles (a step-exchange bubble, a reward-ad bubble and two
 * cooldown bubbles). Steps come in through STEPS_CHANGED events and refreshCoins. The outcome of
 * each coin request comes back as a Result in onEvent, which updates the persisted counters in
 * AppPrefs. The screen is then redrawn from those counters on resume and whenever it becomes
 * visible. initView must run first, because it binds every view field that the update methods and
 * the lifecycle callbacks use.
 */
package com.midenix.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midenix.base.BaseApplication;
import com.midenix.base.analytics.Analytics;
import com.midenix.base.event.Codes.RequestCodes;
import com.midenix.base.event.Codes.ResultCodes;
import com.midenix.base.event.Result;
import com.midenix.base.mvp.BaseMvpFragment;
import com.midenix.base.util.Prefs;
import com.midenix.base.util.DimenUtils;
import com.midenix.base.util.log.Logger;
import com.midenix.base.util.TextStyler;
import com.midenix.base.util.ToastUtil;
import com.midenix.comm.coin.CoinNavigator;
import com.midenix.comm.prefs.AppPrefs;
import com.midenix.comm.result.IntValue;
import com.midenix.comm.mediation.AdManager;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.home.R;
import com.midenix.home.anim.HomeAnimations;
import com.midenix.home.mvp.HomeContract;
import com.midenix.home.mvp.HomePresenter;
import com.midenix.home.format.TimeFormat;
import com.midenix.home.weight.ArcView;

import e.a.a.b.u;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomeContract.View, HomePresenter> implements HomeContract.View {
    /**
     * Message id for the delayed newcomer-award message. Both initView and onSplashEvent send it,
     * and handleMessage reacts only to this value.
     */
    private final int splashMessageId = 0x1111;
    private ImageView manImage;
    private TextView stepText;
    private TextView kmText;
    private TextView surpriseText;
    private TextView timeText;
    private TextView calorieText;
    private TextView hintText;
    private TextView getCoinButton;
    private ImageView bgImage;
    private ArcView dashboardView;
    private TextView exchangeBubble;
    private TextView adBubble;
    private TextView firstBubble;
    private TextView secondBubble;
    private TextView convertText;
    /**
     * Stays true until the first onResume. Until then, setUserVisibleHint neither refreshes the
     * screen nor saves progress.
     */
    private boolean notResumed = true;
    /**
     * Latest step count, taken from STEPS_CHANGED events or from the synced value in refreshCoins.
     * It feeds the text formatters, the dashboard and the milestone checks.
     */
    private long steps = 0;
    /**
     * Number of steps per exchange unit, parsed from config in refreshCoins. updateExchangeBubble
     * divides the stored step total by it.
     */
    private int coinRate;
    /**
     * Coin amounts behind the four bubbles: index 0 is the exchange unit count, 1 the ad bubble,
     * and 2 and 3 the two timed bubbles. The click handlers read these entries, so the update
     * methods must fill them before a bubble is shown.
     */
    private int[] bubbleCoins = new int[4];
    /**
     * Milestone the coin button stands for (0, 2500, 5000, 7500 or 10000). updateCoinButton sets
     * it. The button click reads it to choose the coin amount, and RECEIVE_COINS_SUCCESS reads it
     * to pick which claimed flag to set.
     */
    private int stepTarget = 0;
    /**
     * Set in initView when a splash ad is showing, so the newcomer award waits for the
     * splash-close event.
     */
    private boolean waitingForSplash = false;
    /**
     * Grows by one on each bottom-button click; taken modulo 3, it picks the next animation.
     */
    private int animIndex;
    private LottieAnimationView bottomAnimation;
    String channelName;
    ConfigResponse channelConfig;
    /**
     * Bubble whose coin request is in flight. RECEIVE_BUBBLE_COINS_SUCCESS uses it to choose which
     * stored value and timer to reset; any value other than the ad or first bubble, null included,
     * falls into the second-bubble branch.
     */
    private View selectedBubble;
    /**
     * The channel name and config are read once here, so the bottom-button check sees the values
     * as they were when the fragment was created.
     */
    public HomeFragment() {
        channelName = Prefs.get("channel_name");
        channelConfig = AppPrefs.getInstance().getConfigResponse();
    }

    /**
     * Refreshes the hint and button first, then renders steps, distance, duration and calories,
     * all derived from the same steps value.
     */
    private void updateSteps() {
        if (activity.isFinishing()) {
            return;
        }
        updateHint();
        TextStyler.applyStyle(stepText,
                R.string.home_step,
                "" + steps,
                30,
                "#333333",
                -1,
                18,
                12,
                "#333333",
                -1,
                18);
        TextStyler.applyStyle(kmText,
                R.string.home_kkm,
                TimeFormat.formatDistance(steps),
                24,
                "#333333",
                -1,
                18,
                12,
                "#4d333333",
                -1,
                18);
        timeText.setText(TimeFormat.formatDuration(steps));
        TextStyler.applyStyle(calorieText,
                R.string.home_kk,
                TimeFormat.formatCalories(steps),
                24,
                "#333333",
                -1,
                18,
                12,
                "#4d333333",
                -1,
                18);
        // The dashboard range is set to 0..10000 in refreshCoins. This call only moves the
        // progress.
        dashboardView.setProgress((int) steps);
    }

    /**
     * Credits the steps gained since the last save to the stored running total. lastSteps marks
     * how much of the current count was already credited. For example, with lastSteps 3000, steps
     * 3500 and total 10000, the total becomes 10500 and lastSteps becomes 3500. When steps has not
     * grown, nothing is added.
     */
    private void saveStepProgress() {
        long lastSteps = AppPrefs.getInstance().getLastSteps();
        if (lastSteps < steps) {
            AppPrefs.getInstance().setTotalSteps((AppPrefs.getInstance().getTotalSteps() + steps - lastSteps));
            AppPrefs.getInstance().setLastSteps(steps);
        }
    }

    /**
     * Starts three endless animators and adds each to the inherited animators list.
     */
    private void startAnimations() {
        if (activity.isFinishing()) {
            return;
        }
        //旋转背景
        ObjectAnimator rotation = ObjectAnimator.ofFloat(bgImage, "rotation", 0, 360);
        // One full turn every 400 seconds at constant speed, restarting from 0 each time.
        rotation.setDuration(400000).setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.start();
        animators.add(rotation);
        //兑换金币和红包泡泡上下动的动画
        ObjectAnimator exchangeMove = ObjectAnimator.ofFloat(exchangeBubble, "translationY", 0, DimenUtils.dpToPx(10), 0);
        exchangeMove.setDuration(3500).setRepeatCount(ValueAnimator.INFINITE);
        exchangeMove.addUpdateListener(animation -> {
            float transY = (float) animation.getAnimatedValue();
            convertText.setTranslationY(transY);
            firstBubble.setTranslationY(transY);
        });
        ObjectAnimator adMove = ObjectAnimator.ofFloat(adBubble, "translationY", 0, DimenUtils.dpToPx(10), 0);
        adMove.setDuration(3500).setRepeatCount(ValueAnimator.INFINITE);
        // The 800 ms delay staggers the second group against the first.
        adMove.setStartDelay(800);
        adMove.addUpdateListener(animation -> {
            float transY = (float) animation.getAnimatedValue();
            secondBubble.setTranslationY(transY);
            surpriseText.setTranslationY(transY);
        });
        exchangeMove.start();
        adMove.start();
        animators.add(exchangeMove);
        animators.add(adMove);
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plays a reward ad. onAdShow hides the ad bubble and records it as selectedBubble, so the
     * later success event clears the stored ad value. Coins are requested only in onAdReward.
     */
    private void showRewardAd() {
        AdManager.getInstance().showRewardAd(new AdManager.AdListener() {
            @Override
            public void onAdShow() {
                Analytics.onEventWithChannel("click_ordinary_bubble");
                if (activity.isFinishing()) {
                    return;
                }
                adBubble.setVisibility(View.GONE);
                surpriseText.setVisibility(View.GONE);
                selectedBubble = adBubble;
            }

            @Override
            public void onAdError() {
                ToastUtil.show(R.string.home_fail);
            }

            @Override
            public void onAdReward() {
                // The amount comes from bubbleCoins[1], which updateAdBubble fills.
                CoinNavigator.receiveCoinsNoTime(bubbleCoins[1]);
            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * Decides whether the exchange bubble shows and how many units it offers, under a daily cap of
     * 10000 coins. Pending steps are credited first so the total is current. Example: coinRate 100
     * and total 7250 give count 72, clamped to 50, which is 5000 coins. With dailyCoins at 6000
     * that exceeds 10000, so count becomes (10000-6000)/100 = 40.
     */
    private void updateExchangeBubble() {
        if (activity.isFinishing()) {
            return;
        }
        int dailyCoins = AppPrefs.getInstance().getDailyCoins();
        if (dailyCoins >= 10000) {
            exchangeBubble.setVisibility(View.GONE);
            convertText.setVisibility(View.GONE);
            return;
        }

        saveStepProgress();

        long totalSteps = AppPrefs.getInstance().getTotalSteps();
        // The total must exceed coinRate strictly; a total equal to coinRate hides the bubble.
        if (totalSteps > coinRate) {
            long count = totalSteps / coinRate;
            if (count > 50) {
                count = 50;
            }
            int coins = (int) count * coinRate;
            dailyCoins = AppPrefs.getInstance().getDailyCoins();
            if (coins + dailyCoins > 10000) {
                count = (10000 - dailyCoins) / coinRate;
            }

            exchangeBubble.setVisibility(View.VISIBLE);
            convertText.setVisibility(View.VISIBLE);
            bubbleCoins[0] = (int) count;
            exchangeBubble.setText(bubbleCoins[0] + "");
        } else {
            exchangeBubble.setVisibility(View.GONE);
            convertText.setVisibility(View.GONE);
        }
    }

    /**
     * The ad bubble amount is stored until it is claimed. A stored 0 means no amount has been
     * drawn yet, so one is drawn from the configured video range and saved; the bubble then shows
     * the same amount across redraws. The bubble is shown on every call.
     */
    private void updateAdBubble() {
        int adBubbleValue = AppPrefs.getInstance().getAdBubbleValue();
        if (adBubbleValue == 0) {
            List<Integer> randomRange = AppPrefs.getInstance().getConfigResponse().getRandomRangeVideo();
            adBubbleValue = u.a(randomRange.get(0), randomRange.get(1));
            AppPrefs.getInstance().setAdBubbleValue(adBubbleValue);
        }
        adBubble.setVisibility(View.VISIBLE);
        surpriseText.setVisibility(View.VISIBLE);
        bubbleCoins[1] = adBubbleValue;
        adBubble.setText(bubbleCoins[1] + "");
    }

    /**
     * Refreshes all four bubbles. The two timed bubbles share a cap of 100 coins held in
     * bubbleTotal, and each reappears once cooling seconds have passed since it was last claimed.
     */
    private void updateTimedBubbles() {
        if (activity.isFinishing()) {
            return;
        }

        updateExchangeBubble();
        updateAdBubble();

        long currentTimeMillis = System.currentTimeMillis();
        long cooling = AppPrefs.getInstance().getConfigResponse().getCoolingTime();
        List<Integer> randomBubbleRange = AppPrefs.getInstance().getConfigResponse().getRandomRange();
        // Falls back to the range 1..15 when the config list does not hold exactly two entries.
        if (randomBubbleRange.size() != 2) {
            randomBubbleRange = Arrays.asList(1, 15);
        }

        int bubbleMin = randomBubbleRange.get(0);
        // The upper bound is passed as max + 1, so the range [1, 15] becomes the arguments 1 and
        // 16.
        int bubbleMax = randomBubbleRange.get(1) + 1;
        int bubbleTotal = AppPrefs.getInstance().getBubbleTotal();
        if (bubbleTotal >= 100) {
            firstBubble.setVisibility(View.GONE);
            secondBubble.setVisibility(View.GONE);
            return;
        }
        // Elapsed whole seconds since the last claim must be strictly greater than the cooling
        // time.
        if ((currentTimeMillis - AppPrefs.getInstance().getFirstBubbleTime()) / 1000 > cooling) {
            int firstBubbleValue = AppPrefs.getInstance().getFirstBubbleValue();
            // A stored 0 means no pending amount. A new amount is drawn and clipped so the total
            // stays at most 100; for example, a total of 95 and a draw of 12 give 5. The amount
            // counts toward bubbleTotal when it is drawn, not when it is claimed.
            if (firstBubbleValue == 0) {
                firstBubbleValue = u.a(bubbleMin, bubbleMax);
                if (bubbleTotal + firstBubbleValue > 100) {
                    firstBubbleValue = 100 - bubbleTotal;
                }
                AppPrefs.getInstance().setFirstBubbleValue(firstBubbleValue);
                bubbleTotal += firstBubbleValue;
                AppPrefs.getInstance().setBubbleTotal(bubbleTotal);
            }

            firstBubble.setVisibility(View.VISIBLE);
            bubbleCoins[2] = firstBubbleValue;
            firstBubble.setText(bubbleCoins[2] + "");
        } else {
            firstBubble.setVisibility(View.GONE);
        }

        // Checked again because drawing the first bubble may have raised the total to 100.
        if (bubbleTotal >= 100) {
            secondBubble.setVisibility(View.GONE);
            return;
        }
        if ((currentTimeMillis - AppPrefs.getInstance().getSecondBubbleTime()) / 1000 > cooling) {
            int secondBubbleValue = AppPrefs.getInstance().getSecondBubbleValue();
            if (secondBubbleValue == 0) {
                secondBubbleValue = u.a(bubbleMin, bubbleMax);
                if (bubbleTotal + secondBubbleValue > 100) {
                    secondBubbleValue = 100 - bubbleTotal;
                }
                AppPrefs.getInstance().setSecondBubbleValue(secondBubbleValue);
                // The local bubbleTotal is not updated here because nothing reads it afterwards.
                AppPrefs.getInstance().setBubbleTotal(bubbleTotal + secondBubbleValue);
            }

            secondBubble.setVisibility(View.VISIBLE);
            bubbleCoins[3] = secondBubbleValue;
            // This bubble shows "?" instead of its amount; the real amount is kept in
            // bubbleCoins[3].
            secondBubble.setText("?");
        } else {
            secondBubble.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the button from the first unclaimed milestone, in the order start, 2500, 5000, 7500,
     * 10000. The start milestone is always enabled with target 0, and each later one is enabled
     * once steps reach its target. When all are claimed, the button is disabled with target 2500.
     */
    private void updateHint() {
        if (activity.isFinishing()) {
            return;
        }
        if (!AppPrefs.getInstance().isClaimedStart()) {
            updateCoinButton(
                    getString(R.string.home_hint, 2500, 50),
                    true,
                    getString(R.string.home_get_coin),
                    0);
        } else if (!AppPrefs.getInstance().isClaimed2500()) {
            updateCoinButton(
                    getString(R.string.home_hint, 2500, 50),
                    steps >= 2500,
                    getString(R.string.home_target_hint, 2500),
                    2500);
        } else if (!AppPrefs.getInstance().isClaimed5000()) {
            updateCoinButton(
                    getString(R.string.home_hint, 5000, 50),
                    steps >= 5000,
                    getString(R.string.home_target_hint, 5000),
                    5000);
        } else if (!AppPrefs.getInstance().isClaimed7500()) {
            updateCoinButton(
                    getString(R.string.home_hint, 7500, 50),
                    steps >= 7500,
                    getString(R.string.home_target_hint, 7500),
                    7500);
        } else if (!AppPrefs.getInstance().isClaimed10000()) {
            updateCoinButton(
                    getString(R.string.home_hint, 10000, 50),
                    steps >= 10000,
                    getString(R.string.home_target_hint, 10000),
                    10000);
        } else {
            updateCoinButton(
                    getString(R.string.home_continue),
                    false,
                    getString(R.string.home_continue),
                    2500);
        }
    }

    /**
     * Releases the dashboard and stops the bottom animation; both were bound in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dashboardView.recycle();
        bottomAnimation.cancelAnimation();
    }

    @Override
    public <T> void onEvent(Result<T> result) {
        super.onEvent(result);
        switch (result.getCode()) {
            case ResultCodes.STEPS_CHANGED:
                // The data is a long array whose first element is the current step count.
                steps = ((long[]) result.getData())[0];
                updateSteps();
                break;
            case RequestCodes.EXCHANGE_FAILED:
            case RequestCodes.RECEIVE_COINS_FAILED:
            case RequestCodes.RECEIVE_BUBBLE_COINS_FAILED:
                ToastUtil.show(R.string.home_fail);
                break;
            // After an exchange succeeds, units × coinRate is added to the daily coins and the
            // same number is taken off the step total. For example, 40 units at rate 100 add 4000
            // coins and remove 4000 steps.
            case RequestCodes.EXCHANGE_SUCCESS:
                exchangeBubble.setVisibility(View.GONE);
                convertText.setVisibility(View.GONE);
                int coins = AppPrefs.getInstance().getDailyCoins();
                int exchangedCoins = bubbleCoins[0] * coinRate;
                AppPrefs.getInstance().setDailyCoins(coins + exchangedCoins);
                long totalSteps = AppPrefs.getInstance().getTotalSteps();
                AppPrefs.getInstance().setTotalSteps(totalSteps - exchangedCoins);
                break;
            // Marks the current milestone as claimed, then advances the target by 2500. The 10000
            // case resets the target to 0 first, so it ends at 2500. updateHint then derives the
            // target from the flags again.
            case RequestCodes.RECEIVE_COINS_SUCCESS:
                switch (stepTarget) {
                    case 0:
                        AppPrefs.getInstance().setClaimedStart(true);
                        break;
                    case 2500:
                        AppPrefs.getInstance().setClaimed2500(true);
                        break;
                    case 5000:
                        AppPrefs.getInstance().setClaimed5000(true);
                        break;
                    case 7500:
                        AppPrefs.getInstance().setClaimed7500(true);
                        break;
                    case 10000:
                        AppPrefs.getInstance().setClaimed10000(true);
                        stepTarget = 0;
                        break;
                }
                stepTarget += 2500;
                updateHint();
                break;
            // Clears the claimed bubble's stored amount. For the two timed bubbles, it also
            // restarts the cooldown from now and hides the bubble. The ad bubble was already
            // hidden in onAdShow, and its zero value makes the next updateAdBubble draw a new
            // amount.
            case RequestCodes.RECEIVE_BUBBLE_COINS_SUCCESS:
                if (selectedBubble == adBubble) {
                    AppPrefs.getInstance().setAdBubbleValue(0);
                } else if (selectedBubble == firstBubble) {
                    AppPrefs.getInstance().setFirstBubbleValue(0);
                    AppPrefs.getInstance().setFirstBubbleTime(System.currentTimeMillis());
                    firstBubble.setVisibility(View.GONE);
                } else {
                    AppPrefs.getInstance().setSecondBubbleValue(0);
                    AppPrefs.getInstance().setSecondBubbleTime(System.currentTimeMillis());
                    secondBubble.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first resume clears notResumed. Every resume redraws the bubbles and the milestone
     * button.
     */
    @Override
    public void onResume() {
        super.onResume();
        notResumed = false;
        updateTimedBubbles();
        updateHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashEvent(IntValue splashEvent) {
        Logger.debug("ads>>>", "收到启动关闭");
        // waitingForSplash is set only when the splash ad was shown, so this delayed message fires
        // only then. Otherwise initView sends it directly.
        if (handler != null && waitingForSplash) {
            handler.sendEmptyMessageDelayed(splashMessageId, 1000);
        }
    }

    /**
     * Credits progress, then sets lastSteps to steps directly, so even a lower count becomes the
     * new baseline.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveStepProgress();
        AppPrefs.getInstance().setLastSteps(steps);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * After the first resume, becoming visible redraws the screen and becoming hidden saves
     * progress the same way onStop does. Before the first resume, neither happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint() && !notResumed) {
            updateTimedBubbles();
            updateHint();
        } else if (!notResumed) {
            saveStepProgress();
            AppPrefs.getInstance().setLastSteps(steps);
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Records first or repeat entry, binds views, starts the animations and the GIF, wires every
     * click handler, and schedules the newcomer award.
     */
    @Override
    public void initView(View view) {
        if (AppPrefs.isFirstLaunch()) {
            trackEvent("first_enter_home");
            AppPrefs.markLaunched();
        } else {
            trackEvent("second_enter_home");
        }
        dashboardView = view.findViewById(R.id.dashboardView);
        bgImage = view.findViewById(R.id.img_bg);
        manImage = view.findViewById(R.id.img_man);
        stepText = view.findViewById(R.id.text_step);
        hintText = view.findViewById(R.id.text_hint);
        getCoinButton = view.findViewById(R.id.btn_get_coin);
        exchangeBubble = view.findViewById(R.id.btn_coin_0);
        adBubble = view.findViewById(R.id.btn_coin_1);
        firstBubble = view.findViewById(R.id.btn_coin_2);
        secondBubble = view.findViewById(R.id.btn_coin_3);
        kmText = view.findViewById(R.id.text_km);
        timeText = view.findViewById(R.id.text_time);
        calorieText = view.findViewById(R.id.text_calorie);
        convertText = view.findViewById(R.id.text_convert);
        // Placeholder text; updateHint replaces it on resume and on each step update.
        hintText.setText(getString(R.string.home_hint, 7500, 50));

        //开启动画
        startAnimations();
        //加载GIF人物
        Glide.with(this).asGif()
                .load(R.mipmap.home_gif)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        // The loop count is set to the largest int so the GIF keeps repeating.
                        resource.setLoopCount(Integer.MAX_VALUE);
                        manImage.setImageDrawable(resource);
                        resource.start();
                    }
                });

        // Opens the browser route with the strategy page path taken from config.
        view.findViewById(R.id.btn_q).setOnClickListener(v -> {
            trackEvent("home_click_strategy");
            ARouter.getInstance().build("/lib_browser/BrowserActivity")
                    .withString("EXTRA_URL",
                            AppPrefs.getInstance().getConfigResponse().getStrategyPath())
                    .withString("EXTRA_TITLE", getString(R.string.comm_makemoney))
                    .navigation();
        });
        // Claims 10 coins for the start milestone (target 0) and 50 for the step milestones,
        // matching the 50 in the hint strings.
        getCoinButton.setOnClickListener(v -> {
            if (stepTarget == 0) {
                CoinNavigator.receiveCoinsAndOpen(10);
            } else {
                CoinNavigator.receiveCoinsAndOpen(50);
            }
            trackEvent("home_click_receive");
        });
        exchangeBubble.setOnClickListener(v -> {
            Analytics.onEventWithChannel("click_exchange_bubble");
            if (activity.isFinishing()) {
                return;
            }
            // Passes the number of steps to spend (units × coinRate) along with the unit count.
            CoinNavigator.exchangeStepsForCoins(bubbleCoins[0] * coinRate, bubbleCoins[0]);
        });
        // selectedBubble is set only once the ad actually shows, in showRewardAd.
        adBubble.setOnClickListener(v -> showRewardAd());
        firstBubble.setOnClickListener(v -> {
            Analytics.onEventWithChannel("click_ordinary_bubble");
            if (activity.isFinishing()) {
                return;
            }
            // Set before the request so the success event resets this bubble.
            selectedBubble = firstBubble;
            CoinNavigator.receiveCoinsWithTime(bubbleCoins[2]);
        });
        secondBubble.setOnClickListener(v -> {
            Analytics.onEventWithChannel("click_ordinary_bubble");
            if (activity.isFinishing()) {
                return;
            }
            selectedBubble = secondBubble;
            CoinNavigator.receiveCoinsWithTime(bubbleCoins[3]);
        });

        bottomAnimation = view.findViewById(R.id.btn_bottom);
        // For the two channels compared here, the click goes ahead only when the matching config
        // flag is true; every other channel skips the check. It then opens an ad page and, one
        // second later, switches to the next of three Lottie animations.
        bottomAnimation.setOnClickListener(v -> {
            if (channelName.equals(BaseApplication.getInstance().getString(com.totoro.comm.R.string.xiaomi))) {
                if (!channelConfig.isXiaoMi()) {
                    return;
                }
            } else if (channelName.equals(BaseApplication.getInstance().getString(com.totoro.comm.R.string.tengxun))) {
                if (!channelConfig.isTengXun()) {
                    return;
                }
            }
            Analytics.onEventWithChannel("home_click_picture");
            if (activity.isFinishing()) {
                return;
            }
            ARouter.getInstance().build("/lib_browser/BrowserActivity")
                    .withString("EXTRA_URL",
                            "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID")
                    .withString("EXTRA_TITLE", "")
                    .withBoolean("EXTRA_IS_AD", true)
                    .navigation();
            //底部buttonlottie动画切换
            handler.postDelayed(() -> {
                ++animIndex;
                // For example, animIndex 4 gives index 1, so the files cycle 1, 2, 0, 1 and so on.
                int index = animIndex % 3;
                bottomAnimation.cancelAnimation();
                bottomAnimation.setAnimation(HomeAnimations.animationFiles[index]);
                bottomAnimation.setImageAssetsFolder(HomeAnimations.imageFolders[index]);
                bottomAnimation.playAnimation();
            }, 1000);
        });
        // Without a splash ad, the award is scheduled now; otherwise onSplashEvent schedules it
        // when the splash closes.
        if (!BaseApplication.getInstance().showSplashAd()) {
            handler.sendEmptyMessageDelayed(splashMessageId, 1000);
        } else {
            waitingForSplash = true;
        }
        surpriseText = view.findViewById(R.id.text_surprise);
    }

    @Override
    public void refreshCoins() {
        if (activity.isFinishing()) {
            return;
        }
        // The config stores the rate as a string, so it is parsed to an int.
        coinRate = Integer.valueOf(AppPrefs.getInstance().getConfigResponse().getStepPercent());
        long syncedSteps = AppPrefs.getInstance().getSyncedSteps();
        // Takes the synced count only if it is not lower, so this path never moves the step count
        // backwards.
        if (syncedSteps >= steps) {
            steps = syncedSteps;
        }
        updateSteps();
        dashboardView.setProgressRange(0, 10000, (int) steps);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only the splash message id triggers the newcomer award; any other message gets only the
        // superclass handling.
        if (msg.what == splashMessageId) {
            CoinNavigator.showNewcomerAward();
        }
    }

    /**
     * Sets the hint, the enabled state and the text together, and stores the milestone that the
     * click and the success handlers will use.
     */
    private void updateCoinButton(String hint, boolean enabled, String buttonText, int target) {
        hintText.setText(hint);
        getCoinButton.setEnabled(enabled);
        getCoinButton.setText(buttonText);
        stepTarget = target;
    }
}
