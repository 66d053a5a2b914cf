package com.galtabex.classroom.view

/** What the classroom's settings (portrait dialog or landscape menu) report. */
interface SettingsCallback {

    fun onAvatarCheckedChanged(isChecked: Boolean)

    fun onBackgroundPlayCheckedChanged(isChecked: Boolean)

    fun onShowServerClicked()
}
