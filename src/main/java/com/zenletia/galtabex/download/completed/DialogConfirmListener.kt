/*
 * When the dialog is confirmed, opens the player for the held lesson; a cancel click does nothing.
 */
package com.zenletia.galtabex.download.completed

import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.lesson.db.LessonDb

class DialogConfirmListener(private val db: LessonDb) : CommonConfirmTipDialog.OnDialogClickListener {
    override fun confirmClick() {
        PlayUtils.openPlayer(db)
    }

    override fun cancleClick() {
    }
}
