/*
 * Contract for optionally confirming exit with a dialog before proceeding.
 */
package com.galtabex.classroom.exitdialog

interface ExitPresenter {

    fun showExitDialog(playTime: Long, liveType: Int,onComfirmClicked: (() -> Unit)?)

}
