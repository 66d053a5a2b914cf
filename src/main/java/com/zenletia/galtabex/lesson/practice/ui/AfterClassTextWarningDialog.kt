/*
 * Shows a modal text warning with a single button. The nested Builder collects the content, the
 * button label and a click callback, then copies them into a new dialog. The dialog's onCreate
 * reads those fields once, so later changes to them won't reach an already created view. A button
 * click runs the callback, if one was set, and then dismisses the dialog.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenletia.galtabex.R

class AfterClassTextWarningDialog constructor(context: Context) :
    Dialog(context, R.style.common_dialog_display_style) {
    private var btnText = ""
    private var contentText = ""
    private var btnListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.after_class_text_warning_dialog_layout)
        findViewById<TextView>(R.id.tv_content).text = contentText
        findViewById<TextView>(R.id.btn_know).text = btnText
        // The callback is invoked before dismiss, so it runs while the dialog is still showing.
        findViewById<TextView>(R.id.btn_know).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                btnListener?.invoke()
                dismiss()
            }
        })
        // Only outside touches are blocked; back-key cancellation stays at the Dialog default.
        setCanceledOnTouchOutside(false)

    }


    class Builder(private val context: Context) {
        /**
         * This fixed label is used when setButtonText is never called.
         */
        private var btnText = "我知道啦"
        private var contentText = ""
        private var btnListener: (() -> Unit)? = null

        fun setButtonText(text: String): Builder {
            this.btnText = text
            return this
        }

        fun getContext(): Context {
            return context
        }

        fun setButtonListener(listener: () -> Unit): Builder {
            this.btnListener = listener
            return this
        }

        fun setContent(contentText: String): Builder {
            this.contentText = contentText
            return this
        }

        /**
         * Each call builds a fresh dialog from the builder's current values and returns it typed
         * only as Dialog.
         */
        fun create(): Dialog {
            val dialog = AfterClassTextWarningDialog(context)
            dialog.btnListener = btnListener
            dialog.contentText = contentText
            dialog.btnText = btnText
            return dialog
        }
    }
}
