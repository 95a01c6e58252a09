/*
 * Sibling of PrimaryResult with the same code-only constructor, told apart by type.
 */
package com.midenix.base.event.result;

import com.midenix.base.event.Result;

public class SecondaryResult<T> extends Result<T> {

  public SecondaryResult(int code) {
    super(code);
  }
}
