package com.zenletia.galtabex.common.network.base;

/**
 * Callback of a plain Retrofit call: the data on success, the server's code and message on failure.
 */
public abstract class ResponseCallback<T> implements ResultCallback<T> {
}
