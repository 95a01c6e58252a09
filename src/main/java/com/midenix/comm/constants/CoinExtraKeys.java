/*
 * Intent extra keys and event names shared by the coin screens; CoinNavigator sets the coin type
 * extra to 0, 1 or 2.
 */
package com.midenix.comm.constants;

public interface CoinExtraKeys {
    String EXTRA_COIN_NUM = "key_coin_num";
    String EXTRA_COIN_STEP = "key_coin_step";
    String EXTRA_COIN_TYPE = "key_coin_type";
    String EXTRA_COIN_TASK_ID = "key_coin_task_id";
    String EXTRA_URL = "EXTRA_URL";
    String EXTRA_TITLE = "EXTRA_TITLE";
    String EXTRA_IS_AD = "EXTRA_IS_AD";
    String STEP_SET_EVENT = "StepSetEvent";
    String RED_SUCCESS_EVENT = "red_success";
}
