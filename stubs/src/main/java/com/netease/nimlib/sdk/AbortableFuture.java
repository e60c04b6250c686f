// Stand-in for the NetEase NIM SDK (an IM service that can't be had here): the outcome of a
// request, told to the callback when it is set.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> {

    private final T result;
    private final int failCode;

    /** A result, or a failure code when the result is null. */
    public AbortableFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(failCode);
        }
    }
}
