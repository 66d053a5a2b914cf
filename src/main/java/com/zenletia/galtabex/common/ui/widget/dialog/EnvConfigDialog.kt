/*
 * A dialog for picking the app environment, shown at the bottom of the screen. onCreate inflates
 * the layout and wires its buttons. Each of the four environment buttons first calls init to
 * remove the KEY_AGREE_USER_PRIVATE_INFO preference, then passes its own label to EnvSwitcher. The
 * cancel button only dismisses. show applies the window settings each time the dialog is
 * displayed.
 */
package com.zenletia.galtabex.common.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.AppPrefs

class EnvConfigDialog(context: Activity) : Dialog(context, R.style.common_dialog_display_style) {
    private fun initClick(root: View): View {
        // Labels are set in code, replacing any text from the layout, and match the string sent to
        // setEnv.
        root.findViewById<TextView>(R.id.env_config_rd).apply {
            text = "debug"
            setFilterClickListener {
                // The preference is removed before setEnv runs, so the switch happens without it.
                init()
                EnvSwitcher.setEnv(this@EnvConfigDialog, "debug")
            }
        }
        root.findViewById<TextView>(R.id.env_config_qa).apply {
            text = "qa"
            setFilterClickListener {
                init()
                EnvSwitcher.setEnv(this@EnvConfigDialog, "qa")
            }
        }
        root.findViewById<TextView>(R.id.env_config_sandbox).apply {
            text = "sandbox"
            setFilterClickListener {
                init()
                EnvSwitcher.setEnv(this@EnvConfigDialog, "sandbox")
            }
        }
        root.findViewById<TextView>(R.id.env_config_release).apply {
            text = "release"
            setFilterClickListener {
                init()
                EnvSwitcher.setEnv(this@EnvConfigDialog, "release")
            }
        }
        // Closes the dialog without clearing the preference or changing the environment.
        root.findViewById<TextView>(R.id.env_config_cancle).apply {
            setFilterClickListener {
                dismiss()
            }
        }
        return root
    }

    fun init() {
        AppPrefs.removeAppPref("KEY_AGREE_USER_PRIVATE_INFO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initClick receives this same inflated view, so its lookups search this layout.
        val view = context.getViewByResourceId(R.layout.dialog_env_config_layout)
        setContentView(view)
        initClick(view)
    }


    override fun show() {
        super.show()
        setCanceledOnTouchOutside(true)
        // Applied after super.show, so every display gets bottom gravity, the animation and full
        // width.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            // Reassigning attributes is what makes the window apply the new width.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }


    // The back key is ignored; the dialog is closed via its cancel button or an outside touch.
    override fun onBackPressed() {

    }

}
