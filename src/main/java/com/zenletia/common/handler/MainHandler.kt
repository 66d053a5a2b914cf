/*
 * One app-wide Handler on the main looper, so posted work runs on the UI thread.
 */
package com.zenletia.common.handler

import android.os.Handler
import android.os.Looper

object MainHandler : Handler(Looper.getMainLooper())
