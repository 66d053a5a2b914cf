// Stand-in for the umeng common SDK's UMConfigure: written from the project's calls; not the library.
package com.umeng.commonsdk;

import android.content.Context;

/** Nothing to set up: the analytics stand-in only logs. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
