/*
 * Callback that reports a typed result on success, or an int code and message on failure.
 */
package com.zenletia.galtabex.common.network.base;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String errorMsg);
}
