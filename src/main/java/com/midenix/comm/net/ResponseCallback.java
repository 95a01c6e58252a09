/*
 * Async result: onSuccess receives the data, while onFailure carries no error detail.
 */
package com.midenix.comm.net;

public interface ResponseCallback<D> {
    void onSuccess(D data);
    void onFailure();
}
