/*
 * Generic callback that accepts a single value of type T.
 */
package com.zenletia.galtabex.common.ui;

public interface ValueCallback<T> {
    void accept(T t);
}
