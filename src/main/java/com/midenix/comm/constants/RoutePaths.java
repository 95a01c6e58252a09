/*
 * ARouter path strings for activities and fragments, grouped by feature module. Each is a
 * /group/Name path whose first segment is the ARouter group, and it must match the path declared
 * on the target class for navigation to resolve.
 */
package com.midenix.comm.constants;

public interface RoutePaths {
    // Activities
    String MAIN_ACTIVITY = "/lib_main/MainActivity";
    String EXIT_ACTIVITY = "/lib_main/ExitActivity";
    String LOGIN_ACTIVITY = "/lib_login/LoginActivity";
    String SETTING_ACTIVITY = "/lib_me/SettingActivity";
    String MONEY_ACTIVITY = "/lib_money/MoneyActivity";
    String BROWSER_ACTIVITY = "/lib_browser/BrowserActivity";

    // Fragments
    String ME_FRAGMENT = "/lib_me/MeFragment";
    String NEWS_FRAGMENT = "/lib_news/NewsFragment";
    String TASK_FRAGMENT = "/lib_task/TaskFragment";
    String HOME_FRAGMENT = "/lib_home/HomeFragment";
    String VIDEO_FRAGMENT = "/lib_video/VideoFragment";

    //金币兑换模块
    String EXCHANGE_COIN_ACTIVITY = "/lib_coin/ExchangeCoinActivity";
    /**
     * These lib_coin routes are the screens CoinNavigator opens.
     */
    String RED_BAG_ACTIVITY = "/lib_coin/RedBagActivity";
    String CHECK_IN_ACTIVITY = "/lib_coin/CheckInActivity";
    String STEP_LIMIT_ACTIVITY = "/lib_coin/StepLimitActivity";


    // 开屏页模块
    String SPLASH_ACTIVITY = "/lib_splash/SplashActivity";


    //提现模块
    String WITHDRAW_ACTIVITY = "/lib_withdraw/WithDrawActivity";

    String TIME_BONUS_ACTIVITY = "/lib_grabred/TimeBonusActivity";

    //游戏
    String LUCKY_BAG_ACTIVITY = "/lib_game/LuckyBagActivity";

}
