/*
 * Tells UiActionQueue its current action is finished whenever a dialog using this listener is
 * dismissed.
 */
package com.zenletia.galtabex.calendar

import android.content.DialogInterface
import com.zenletia.galtabex.actionQueue.UiActionQueue

/**
 * 弹窗消失队列监听
 */
object DismissQueueListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        UiActionQueue.onActionDone()
    }
}
