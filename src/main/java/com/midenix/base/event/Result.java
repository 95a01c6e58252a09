/*
 * Code-plus-payload message posted through EventBus; the one-argument constructor leaves data
 * null, and serialization only succeeds if data is itself Serializable.
 */
package com.midenix.base.event;

import java.io.Serializable;

/**
 * EventBus传递数据用，泛型指定传递数据类型
 */
public class Result<T> implements Serializable {

  private int code;

  private T data;

  public Result(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(T data) {
    this.data = data;
  }

  public Result(int code, T data) {
    this.code = code;
    this.data = data;
  }
}
