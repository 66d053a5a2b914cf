/*
 * Fills a fixed layout with a picture, a message row that is hidden when empty, and two text
 * buttons. Each button dismisses the dialog and then runs its callback. Back or an outside touch
 * cancels and runs onCancel instead; a button's dismiss is not a cancel, so onCancel does not run
 * for it.
 */
package com.zenletia.galtabex.shell

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenletia.galtabex.R

/**
 * A picture with an optional message and two buttons (minor, primary). Each button closes the
 * dialog and runs its action; a cancel (back, outside tap) runs onCancel.
 */
class UpgradeDialog(
    context: Context,
    @DrawableRes private val imgResource: Int,
    private val message: CharSequence? = null,
    private val minorText: CharSequence,
    private val onMinorClick: () -> Unit,
    private val primaryText: CharSequence,
    private val onPrimaryClick: () -> Unit,
    private val onCancel: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shell_upgrade_dialog)
        findViewById<ImageView>(R.id.upgradeImage).setImageResource(imgResource)
        findViewById<TextView>(R.id.upgradeMessage).apply {
            text = message
            // A null or empty message is set to GONE, so the row takes no space.
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.upgradeMinor).apply {
            text = minorText
            setOnClickListener { dismiss(); onMinorClick() }
        }
        findViewById<TextView>(R.id.upgradePrimary).apply {
            text = primaryText
            setOnClickListener { dismiss(); onPrimaryClick() }
        }
        // This fires only on cancel, never on the dismiss the buttons call.
        setOnCancelListener { onCancel() }
    }
}
