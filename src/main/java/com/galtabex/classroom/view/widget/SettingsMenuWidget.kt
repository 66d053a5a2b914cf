/*
 * Inflates the settings layout into this frame, forwards taps on the two check boxes and the
 * server view to an optional SettingsCallback, and lets the owner push states in through update or
 * show.
 */
package com.galtabex.classroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.galtabex.classroom.R
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.common.visibleElseGone
import com.galtabex.classroom.view.SettingsCallback

/**
 * The player's settings: show the teacher's camera, keep playing in the background, switch server
 * (offered only where the player can switch). Used as the landscape menu and inside SettingsDialog.
 */
class SettingsMenuWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Null until setSettingsCallback is called; any tap made while it is null is dropped.
     */
    private var callback: SettingsCallback? = null
    private val avatarCheckBox: CheckBox
    private val backgroundPlayCheckBox: CheckBox
    private val serverView: TextView

    init {
        // Passing this as root attaches the layout's children here, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.classroom_settings_menu, this)
        avatarCheckBox = findViewById(R.id.settingsAvatarCheckBox)
        backgroundPlayCheckBox = findViewById(R.id.settingsBackgroundPlayCheckBox)
        serverView = findViewById(R.id.settingsServerView)
        // These are click listeners, not checked-change ones, so update setting isChecked calls
        // nothing back. The value read is the state the tap just toggled to.
        avatarCheckBox.setOnClickListener { callback?.onAvatarCheckedChanged(avatarCheckBox.isChecked) }
        backgroundPlayCheckBox.setOnClickListener { callback?.onBackgroundPlayCheckedChanged(backgroundPlayCheckBox.isChecked) }
        serverView.setOnClickListener { callback?.onShowServerClicked() }
    }

    fun setSettingsCallback(callback: SettingsCallback?) {
        this.callback = callback
    }

    fun update(avatarChecked: Boolean, backgroundPlayChecked: Boolean, serverSwitchable: Boolean) {
        avatarCheckBox.isChecked = avatarChecked
        backgroundPlayCheckBox.isChecked = backgroundPlayChecked
        serverView.visibleElseGone(serverSwitchable)
    }

    /** Unknown states (null) show as off. */
    fun show(avatarChecked: Boolean?, backgroundPlayChecked: Boolean?, serverSwitchable: Boolean?) {
        // For example, show(null, true, null) becomes update(false, true, false), so server
        // switching is treated as off.
        update(avatarChecked == true, backgroundPlayChecked == true, serverSwitchable == true)
        visible()
    }

    fun hide() {
        gone()
    }
}
