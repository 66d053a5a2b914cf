/*
 * Keeps a single DialogFragment reference for the whole process; each set replaces the previous
 * one and null clears it.
 */
package com.zenletia.galtabex.hole.flag.dialog

import androidx.fragment.app.DialogFragment

/**
 * 记住当前打开的打卡奖品弹窗，填完地址后由虫洞页关掉它
 */
object FlagDialogManager {

    private var currentDialog: DialogFragment? = null

    @JvmStatic
    fun getCurrentDialog(): DialogFragment? = currentDialog

    @JvmStatic
    fun setCurrentDialog(dialog: DialogFragment?) {
        currentDialog = dialog
    }
}
