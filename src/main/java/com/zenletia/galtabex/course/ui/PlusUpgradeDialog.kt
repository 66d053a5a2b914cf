/*
 * A modal dialog that offers to upgrade an already bought course to a new one. onCreate sets the
 * layout, bolds both buttons and lets the close icon dismiss the dialog. updateDialog fills the
 * title from the entity and binds the caller's callbacks, so it relies on the layout from onCreate
 * and should follow show().
 */
package com.zenletia.galtabex.course.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText

class PlusUpgradeDialog(context: Context) : Dialog(context, R.style.common_dialog_display_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.plus_upgrade_dialog_layout)
        // Outside touches do not close the dialog; the close icon does.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.btn_left).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.btn_right).paint.isFakeBoldText = true
        findViewById<ImageView>(R.id.btn_cancel).setFilterClickListener {
            dismiss()
        }
    }

    fun updateDialog(
        data: PlusCourseUpgradeEntity? = null,
        upgradeCall: (() -> Unit)? = null,
        ignoreCall: (() -> Unit)? = null
    ): PlusUpgradeDialog {
        // Both goods names are bold dark grey and the price phrase bold red; a null entity or name
        // leaves an empty segment.
        findViewById<TextView>(R.id.tv_title).setSpannableText {
            append("您已购买 ")
            appendColorBold(context.getColorCompat(R.color.black_323232), data?.preGoodsName?.toString().orEmpty())
            append(" 现在升级为 ")
            appendColorBold(context.getColorCompat(R.color.black_323232), data?.goodsName?.toString().orEmpty())
            append(" 即可享受")
            appendColorBold(context.getColorCompat(R.color.red_FF4C4C), "价格优惠")
        }
        // Left button ignores the upgrade, right button performs it
        findViewById<TextView>(R.id.btn_left).setFilterClickListener {
            // Neither button dismisses the dialog here, and a null callback makes the tap do
            // nothing.
            ignoreCall?.invoke()
        }
        findViewById<TextView>(R.id.btn_right).setFilterClickListener {
            upgradeCall?.invoke()
        }
        // Returning this lets the caller chain the call.
        return this
    }


}
