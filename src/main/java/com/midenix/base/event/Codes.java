package com.midenix.base.event;

/**
 * 已知事件的result code
 */
public interface Codes {

  /**
   * Values in both groups are distinct, so each code identifies one event.
   */
  interface ResultCodes {

    int CODE_273 = 273;

  }

  interface RequestCodes {

    int CODE_272 = 272;

    int CODE_274 = 274;
    int CODE_275 = 275;

    int CODE_276 = 276;
    int CODE_277 = 277;
    int CODE_278 = 278;
    int CODE_279 = 279;

    int CODE_280 = 280;

  }


}
