/*
 * Shows a dialog with an icon, a message, an optional tip and one button. The button runs an
 * optional callback and then closes the dialog.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import kotlinx.android.synthetic.main.dialog_kc_single_button.*

class KcSingleButtonDialog(val activity: Activity,
                           @DrawableRes private val icon: Int,
                           private val content: String,
                           private val buttonText: String? = null,
                           private val onClickDialog: (() -> Unit)? = null,
                           private val tip: String = "")
    : Dialog(activity, R.style.NonBackgroundDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_kc_single_button)
        iconImageView.setImageResource(icon)
        contentTextView.text = content
        tipTextView.text = tip
        // The default empty tip hides the tip view completely instead of leaving a blank line.
        tipTextView.setViewVisibleOrGone(tip.isNotEmpty())
        // When buttonText is null, which is the default, the button has no label.
        button.text = buttonText
        button.setOnClickListener {
            // The callback runs before dismiss. With no callback, the button only closes the
            // dialog.
            onClickDialog?.invoke()
            dismiss()
        }
    }
}
