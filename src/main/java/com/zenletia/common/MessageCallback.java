/*
 * Callback that takes an Android Message to handle and returns nothing.
 */
package com.zenletia.common;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message msg);
}
