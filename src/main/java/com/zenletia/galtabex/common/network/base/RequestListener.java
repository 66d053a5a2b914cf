package com.zenletia.galtabex.common.network.base;

/**
 * Listener of one request: the data on success, the server's code and message on failure.
 */
public interface RequestListener<T> extends ResultCallback<T> {
}
