/*
 * Integer event codes in two nested interfaces; all values, 272 to 280, differ across both groups,
 * so one switch can tell them apart.
 */
package com.midenix.base.event;

/**
 * 已知事件的result code
 */
public interface Codes {

  interface ResultCodes {

    int STEPS_CHANGED = 273;

  }

  interface RequestCodes {

    int CODE_272 = 272;

    int EXCHANGE_SUCCESS = 274;
    int EXCHANGE_FAILED = 275;

    int RECEIVE_COINS_SUCCESS = 276;
    int RECEIVE_COINS_FAILED = 277;
    int RECEIVE_BUBBLE_COINS_SUCCESS = 278;
    int RECEIVE_BUBBLE_COINS_FAILED = 279;

    int CODE_280 = 280;

  }


}
