/*
 * Callback with a no-argument completion method and a failure method that takes a message string.
 */
package com.zenletia.galtabex.common;

/**
 * 完成回调
 */
public interface CompletionCallback {
    void onComplete();
    void onFail(String msg);
}
