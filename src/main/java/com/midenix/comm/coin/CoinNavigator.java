/*
 * Routes the user into the coin screens through ARouter. The reward actions first call the server
 * through a fresh NetManager. On success they post an EventBus result, copy the returned gold and
 * RMB totals into the locally stored user, and then open the exchange screen with the coin count
 * and a type value. Where a method handles failure, it posts a matching failure result. All
 * methods are static and share no state besides the stored user and AppPrefs. Inside each success
 * callback the local update runs before navigation, so the screen opens after the stored totals
 * have changed.
 */
package com.midenix.comm.coin;

import com.alibaba.android.arouter.launcher.ARouter;

import com.midenix.base.analytics.Analytics;
import com.midenix.base.event.Codes.RequestCodes;
import com.midenix.base.event.EventBusUtil;
import com.midenix.base.event.Result;
import com.midenix.comm.constants.CoinExtraKeys;
import com.midenix.comm.constants.RoutePaths;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.comm.net.NetManager;
import com.midenix.comm.net.ResponseCallback;
import com.midenix.comm.net.response.ReceivedResponse;
import com.midenix.comm.net.response.StepResponse;
import com.midenix.comm.net.response.UserInfo;
import com.midenix.comm.net.response.UserInfoResponse;
import com.midenix.comm.prefs.AppPrefs;

/**
 * 金币金额模块导航器
 */
public class CoinNavigator {

    /**
     * Thirty minutes is 30 × 60 × 1000 = 1,800,000 ms, the gap receiveCoinsWithTime compares
     * against the last reward time.
     */
    private static final long THIRTY_MINUTES_IN_MILLIS = 1800000L;

    /**
     * 显示新人红包(领取界面)
     */
    public static void showNewcomerAward() {
        UserEntity userEntity = UserRecordHelper.getUser();
        // UserRecordHelper.getUser hands back a fresh entity rather than null when the table is
        // empty, so this exits only when the stored isNewUser value is 0.
        if (userEntity != null && userEntity.getIsNewUser() == 0) {
            return;
        }
        // Shows the red bag once: if either the shown or the received flag in AppPrefs is already
        // set, nothing happens. Both flags are only read here, and nothing in this method sets
        // them.
        if (!(AppPrefs.getInstance().isNewcomerAwardShown() || AppPrefs.getInstance().isNewcomerAwardReceived())) {
            Analytics.onEventWithChannel("first_show_newcomer_award");
            ARouter.getInstance().build(RoutePaths.RED_BAG_ACTIVITY).navigation();
        }
    }

    /**
     * 打开新人红包
     */
    public static void openNewcomerRedBag() {
        UserEntity userEntity = UserRecordHelper.getUser();
        if (userEntity != null && userEntity.getIsNewUser() == 0) {
            return;
        }
        // Unlike showNewcomerAward, this opens the red bag whatever the AppPrefs flags say, and
        // logs its event after navigating.
        ARouter.getInstance().build(RoutePaths.RED_BAG_ACTIVITY).navigation();
        Analytics.onEventWithChannel("zhuanzhuan_click_task_xinrenfuli_get");
    }

    /**
     * 用步数兑换金币并打开金币兑换界面
     */
    public static void exchangeStepsForCoins(int step, int coinNum) {
        NetManager netManager = new NetManager();
        netManager.getExchangedStep(new ResponseCallback<StepResponse>() {
            @Override
            public void onSuccess(StepResponse stepResponse) {
                // 已兑换步数超过上限时打开步数上限界面
                if(stepResponse.getStep() > 2000){
                    ARouter.getInstance().build(RoutePaths.STEP_LIMIT_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).navigation();
                    return;
                }
                // The exchange is only sent from inside the first callback, so the limit check
                // always runs against a server answer first; the same NetManager instance serves
                // both calls.
                netManager.exchangeStepForCoin(step, coinNum, new ResponseCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        EventBusUtil.postResult(new Result(RequestCodes.EXCHANGE_SUCCESS));
                        // 更新本地的用户数据
                        UserEntity userEntity = UserRecordHelper.getUser();
                        if (userEntity != null) {
                            userEntity.setRmbTotal(userInfo.getRmbTotal());
                            userEntity.setGoldTotal(userInfo.getGoldTotal());
                            UserRecordHelper.updateUser(userEntity);
                        }
                        // Type 2 marks a step exchange; the receive flows pass 1, and only
                        // receiveCoinsWithTime can pass 0.
                        ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                                withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 2).navigation();
                    }

                    @Override
                    public void onFailure() {
                        EventBusUtil.postResult(new Result(RequestCodes.EXCHANGE_FAILED));
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 打开金币兑换界面
     */
    public static void openExchangeCoinByStep(int step) {
        // The step count travels under the coin-number key, not EXTRA_COIN_STEP, with type 1, and
        // nothing is sent to the server first.
        ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, step).withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 1).navigation();
    }

    /**
     * 领取金币并打开金币兑换界面
     */
    public static void receiveCoinsAndOpen(int coinNum) {
        NetManager netManager = new NetManager();
        // The second argument is 1 here and 2 in receiveCoinsWithTime and receiveCoinsNoTime;
        // events 276/277 belong to this value.
        netManager.receiveGold(coinNum, 1, new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                // Posted before the local update and navigation, so listeners hear of success
                // whatever happens to the stored user afterwards.
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_COINS_SUCCESS));
                // 更新本地的用户数据
                UserEntity userEntity = UserRecordHelper.getUser();
                if (userEntity != null) {
                    userEntity.setGoldTotal(userInfoResponse.getUserInfo().getGoldTotal());
                    userEntity.setRmbTotal(userInfoResponse.getUserInfo().getRmbTotal());
                    UserRecordHelper.updateUser(userEntity);
                }
                ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                        withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 1).navigation();
            }

            @Override
            public void onFailure() {
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_COINS_FAILED));
            }
        });
    }

    /**
     * 打开签到界面
     */
    public static void openCheckInPage(int coinNum, int dayGoldTaskId) {
        // Pure navigation with no server call; coinNum and dayGoldTaskId reach the check-in screen
        // unchanged.
        ARouter.getInstance().build(RoutePaths.CHECK_IN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).withInt(CoinExtraKeys.EXTRA_COIN_TASK_ID, dayGoldTaskId).navigation();
    }



    /**
     * 领取金币并打开金币兑换界面，距上次时间超过30分钟时附带任务id
     */
    public static void receiveCoinsWithTime(int coinNum) {
        NetManager netManager = new NetManager();
        netManager.receiveGold(coinNum, 2, new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_BUBBLE_COINS_SUCCESS));
                // 更新本地的用户数据
                UserEntity userEntity = UserRecordHelper.getUser();
                if (userEntity != null) {
                    userEntity.setGoldTotal(userInfoResponse.getUserInfo().getGoldTotal());
                    userEntity.setRmbTotal(userInfoResponse.getUserInfo().getRmbTotal());
                    UserRecordHelper.updateUser(userEntity);
                }
                // Example: a last reward 40 minutes ago gives 2,400,000 > 1,800,000, so type 0 and
                // the response id are passed. At 20 minutes, 1,200,000 is not greater, so type 1
                // is passed without an id. The last reward time is only read here, not updated.
                if (System.currentTimeMillis() - AppPrefs.getInstance().getLastRewardTime() > THIRTY_MINUTES_IN_MILLIS) {
                    ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                            withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 0).withInt(CoinExtraKeys.EXTRA_COIN_TASK_ID, userInfoResponse.getId()).navigation();
                } else {
                    ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                            withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 1).navigation();
                }
            }

            @Override
            public void onFailure() {
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_BUBBLE_COINS_FAILED));
            }
        });
    }

    /**
     * 领取金币并打开金币兑换界面
     */
    public static void receiveCoinsNoTime(int coinNum) {
        NetManager netManager = new NetManager();
        // Same request and events 278/279 as receiveCoinsWithTime, but it always opens with type
        // 1 and no task id.
        netManager.receiveGold(coinNum, 2, new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_BUBBLE_COINS_SUCCESS));
                // 更新本地的用户数据
                UserEntity userEntity = UserRecordHelper.getUser();
                if (userEntity != null) {
                    userEntity.setGoldTotal(userInfoResponse.getUserInfo().getGoldTotal());
                    userEntity.setRmbTotal(userInfoResponse.getUserInfo().getRmbTotal());
                    UserRecordHelper.updateUser(userEntity);
                }
                ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                        withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 1).navigation();
            }
            @Override
            public void onFailure() {
                EventBusUtil.postResult(new Result(RequestCodes.RECEIVE_BUBBLE_COINS_FAILED));
            }
        });
    }


    /**
     * 领取奖励并打开金币兑换界面
     */
    public static void receiveTaskReward(int id, int coinNum) {
        NetManager netManager = new NetManager();
        // Claims the reward for a task by id. The response's UserInfo also refreshes sign-in days,
        // which the gold receive flows leave alone, and no EventBus result is posted on either
        // outcome.
        netManager.receiveTask(id, new ResponseCallback<ReceivedResponse>() {
            @Override
            public void onSuccess(ReceivedResponse receivedResponse) {
                // 更新本地的用户数据
                UserEntity userEntity = UserRecordHelper.getUser();
                if (userEntity != null) {
                    UserInfo userInfo = receivedResponse.getUserInfo();
                    userEntity.setSignInDays(userInfo.getSignInDays());
                    userEntity.setGoldTotal(userInfo.getGoldTotal());
                    userEntity.setRmbTotal(userInfo.getRmbTotal());
                    UserRecordHelper.updateUser(userEntity);
                }
                ARouter.getInstance().build(RoutePaths.EXCHANGE_COIN_ACTIVITY).withInt(CoinExtraKeys.EXTRA_COIN_NUM, coinNum).
                        withInt(CoinExtraKeys.EXTRA_COIN_TYPE, 1).navigation();
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
