/*
 * Separate Result type for EventBus matching; data comes through setData.
 */
package com.midenix.base.event.result;

import com.midenix.base.event.Result;

public class PrimaryResult<T> extends Result<T> {


  public PrimaryResult(int code) {
    super(code);
  }
}
