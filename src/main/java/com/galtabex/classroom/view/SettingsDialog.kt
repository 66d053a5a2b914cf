/*
 * Portrait settings dialog. show() copies the three flags and the callback into a new instance and
 * shows it. onCreateView builds a SettingsMenuWidget from them, so the widget's toggles report
 * straight to the caller's SettingsCallback.
 */
package com.galtabex.classroom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtabex.classroom.R
import com.galtabex.classroom.view.widget.SettingsMenuWidget

/** The portrait settings: the landscape menu's widget in a dialog. */
class SettingsDialog : DialogFragment() {

    /**
     * These four fields are set only through show(); an instance made any other way keeps false
     * and a null callback.
     */
    private var avatarChecked = false
    private var backgroundPlayChecked = false
    private var serverSwitchable = false
    private var callback: SettingsCallback? = null

    companion object {
        private const val TAG = "SettingsDialog"

        fun show(fragmentManager: FragmentManager, avatarChecked: Boolean, backgroundPlayChecked: Boolean,
                 serverSwitchable: Boolean, callback: SettingsCallback) {
            // Unlike RequestPermissionDialog, no earlier instance is dismissed, so each call adds
            // a dialog.
            SettingsDialog().apply {
                this.avatarChecked = avatarChecked
                this.backgroundPlayChecked = backgroundPlayChecked
                this.serverSwitchable = serverSwitchable
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ClassroomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The widget itself is the dialog's content; the callback is set before update() fills in
        // the initial states.
        return SettingsMenuWidget(inflater.context).apply {
            setSettingsCallback(callback)
            update(avatarChecked, backgroundPlayChecked, serverSwitchable)
        }
    }
}
