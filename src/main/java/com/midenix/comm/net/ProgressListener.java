/*
 * Reports progress on an item as current of total, then signals completion.
 */
package com.midenix.comm.net;

public interface ProgressListener<T> {
    void onProgress(T t, int current, int total);

    void onComplete();
}
