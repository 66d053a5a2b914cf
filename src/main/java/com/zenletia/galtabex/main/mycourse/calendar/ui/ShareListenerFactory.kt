/*
 * Each invoke builds a new ShareResultListener tied to the same controller, so no callback object
 * is shared between calls.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import com.umeng.socialize.UMShareListener

internal class ShareListenerFactory(private val controller: CalendarShareController) : Function0<UMShareListener> {
    override fun invoke(): UMShareListener {
        return ShareResultListener(controller)
    }
}
