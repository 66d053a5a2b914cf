/*
 * Ignores the intent's contents; on each broadcast it logs and asks the shared NetStateModel to
 * re-check connectivity.
 */
package com.zenletia.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtabex.library.base.color.TagLogger;

public class NetStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        TagLogger.info("net changed");
        NetStateModel.getInstance().checkNetState();
    }
}
