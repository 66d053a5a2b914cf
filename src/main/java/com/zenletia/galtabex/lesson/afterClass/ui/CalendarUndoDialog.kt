/*
 * A confirmation-style dialog with an optional icon, title, HTML subtitle, two action buttons and
 * an optional cancel button. The nested Builder collects settings and copies them into the
 * dialog's private fields in create(). onCreate reads those fields once to inflate the layout,
 * hide any view whose text or icon is empty, and wire the click handlers. The left and right
 * buttons run their listener and then dismiss only when auto-dismiss is on. The cancel button
 * always dismisses, and any dismissal then reaches the dismiss listener.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import kotlinx.android.synthetic.main.calendar_undo_dialog_layout.*

class CalendarUndoDialog(context: Context) :
    Dialog(context, R.style.common_dialog_display_style) {

    // A value of 0 means no icon, and onCreate then hides the icon view.
    private var iconRes: Int = 0
    private var rightListener: (() -> Unit)? = null
    private var leftListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    // Only the Builder's setCancelVisiable sets this true, and onCreate acts on the cancel button
    // only in that case.
    private var isShowCancel = false

    private var title: String = ""
    private var subTitle: CharSequence = ""
    private var leftText: String = ""
    private var rightText: String = ""

    // When false, the left and right buttons run their listener but leave the dialog open. The
    // cancel button ignores this flag.
    private var isAutoDismiss: Boolean = true
    // When false, onBackPressed does nothing, so the back key cannot close the dialog.
    private var isBackEnable: Boolean = true

    private var subTitleGravity: Int = Gravity.LEFT

    class Builder(val context: Context) {

        private var iconRes: Int = 0
        private var rightListener: (() -> Unit)? = null
        private var leftListener: (() -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null
        private var dismissListener: (() -> Unit)? = null
        private var isShowCancel = false
        private var title: String = ""
        private var subTitle: CharSequence = ""
        private var leftText: String = ""
        private var rightText: String = ""
        private var isAutoDismiss: Boolean = true
        private var isBackEnable: Boolean = true
        private var subTitleGravity: Int = Gravity.LEFT

        fun setBackEnable(enable: Boolean): Builder {
            this.isBackEnable = enable
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setRightListener(listener: () -> Unit): Builder {
            this.rightListener = listener
            return this
        }

        fun setIcon(res: Int): Builder {
            this.iconRes = res
            return this
        }

        fun setAutoDismiss(enable: Boolean): Builder {
            this.isAutoDismiss = enable
            return this
        }

        fun setLeftListener(listener: () -> Unit): Builder {
            this.leftListener = listener
            return this
        }

        fun setSubTitle(subTitle: CharSequence): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setRightButtonText(text: String): Builder {
            this.rightText = text
            return this
        }

        fun setLeftButtonText(text: String): Builder {
            this.leftText = text
            return this
        }

        fun setSubTitleGravity(gravity: Int): Builder {
            this.subTitleGravity = gravity
            return this
        }

        fun setDismissListener(listener: (() -> Unit)?): Builder {
            this.dismissListener = listener
            return this
        }

        /**
         * Calling this with no argument still shows the cancel button, which then only dismisses.
         * The Builder offers no call that turns the flag back off.
         */
        fun setCancelVisiable(listener: (() -> Unit)? = null): Builder {
            this.isShowCancel = true
            this.cancelListener = listener
            return this
        }

        /**
         * Values are copied at this moment, so Builder calls made after create() do not affect the
         * returned dialog. Each call builds a new, independent instance.
         */
        fun create(): Dialog {
            val dialog = CalendarUndoDialog(context)
            dialog.iconRes = iconRes
            dialog.isBackEnable = isBackEnable
            dialog.isAutoDismiss = isAutoDismiss
            dialog.title = title
            dialog.subTitle = subTitle
            dialog.leftText = leftText
            dialog.rightText = rightText
            dialog.subTitleGravity = subTitleGravity

            dialog.leftListener = leftListener
            dialog.rightListener = rightListener
            dialog.isShowCancel = isShowCancel
            dialog.cancelListener = cancelListener
            dialog.dismissListener = dismissListener
            return dialog
        }
    }


    override fun onBackPressed() {
        // The superclass call is what closes the dialog on back, so skipping it keeps the dialog
        // open.
        if (isBackEnable) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calendar_undo_dialog_layout)
        iv_icon.setViewVisibleOrGone(iconRes != 0)
        iv_icon.setImageResource(iconRes)
        tv_title.text = title
        tv_title.setViewVisibleOrGone(title.isNotEmpty())
        tv_subtitle.gravity = subTitleGravity
        // The subtitle is turned into a plain String before HTML parsing, so any spans already in
        // a CharSequence are dropped. The visibility check below uses the original value.
        tv_subtitle.text = subTitle.toString().fromHtml()
        tv_subtitle.setViewVisibleOrGone(subTitle.isNotEmpty())
        btn_right.setOnClickListener {
            rightListener?.invoke()
            if (isAutoDismiss)
                dismiss()
        }
        btn_right.text = rightText
        btn_right.setViewVisibleOrGone(rightText.isNotEmpty())
        // With only one button shown, give it a margin on the side of the hidden one
        if (rightText.isEmpty()) {
            val layoutParams = btn_left.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = DensityUtils.dp2px(btn_right.context, 25f)
            btn_left.layoutParams = layoutParams
        }
        btn_left.setOnClickListener {
            leftListener?.invoke()
            if (isAutoDismiss)
                dismiss()
        }
        btn_left.text = leftText
        btn_left.setViewVisibleOrGone(leftText.isNotEmpty())
        // This mirrors the case above: with the left button hidden, the right one gets a 25dp end
        // margin. If both texts are empty, both buttons are hidden and both margins are still
        // adjusted.
        if (leftText.isEmpty()) {
            val layoutParams = btn_right.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = DensityUtils.dp2px(btn_left.context, 25f)
            btn_right.layoutParams = layoutParams
        }
        if (isShowCancel) {
            btn_cancel.setViewVisible()
            btn_cancel.setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }
        }
        // Set in onCreate, this replaces any dismiss listener a caller attached to the dialog
        // before it was first shown.
        setOnDismissListener {
            dismissListener?.invoke()
        }
        // Taps outside never close the dialog, so only the buttons or an enabled back key can.
        setCanceledOnTouchOutside(false)
    }
}
