/*
 * Builds a centered notice dialog with a title, an HTML-formatted body and a close icon. Setters
 * store the text and return the builder for chaining. create then configures the window, attaches
 * the inflated layout and binds the stored text, so the setters must run before create.
 */
package com.zenletia.galtabex.invite

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getViewByResourceId
import com.zenletia.galtabex.R

/**
 * 通知弹窗
 */

class NoticeDialogBuilder(val context: Context) {

    private val dialog: Dialog by lazy { Dialog(context, R.style.Dialog) }
    private val dialogView: View by lazy { context.getViewByResourceId(R.layout.dialog_notice_layout) }

    private var dialogTitle = ""

    private var dialogContent = ""

    private var dialogBtnStr = ""

    private var dialogBtnColor = R.color.white

    /**
     * Searches the dialog's content, so it finds the button only after create has set the content
     * view.
     */
    fun getDialogBtn(): TextView = dialog.findViewById(R.id.dialog_notice_btn)

    fun setDialogContent(content: String): NoticeDialogBuilder {
        dialogContent = content
        return this
    }

    fun setDialogTitle(title: String): NoticeDialogBuilder {
        dialogTitle = title
        return this
    }



    /**
     * The window feature is requested before setContentView, as Android requires requestFeature
     * before content is added.
     */
    fun create(): Dialog {
        dialog.setCanceledOnTouchOutside(true)
        initWindow(dialog.window)
        dialog.setContentView(dialogView)
        bindContent()
        return dialog
    }

    private fun bindContent() {
        dialogView.findViewById<TextView>(R.id.dialog_notice_title).text = dialogTitle
        dialogView.findViewById<TextView>(R.id.dialog_notice_content).text = dialogContent.fromHtml()
    }

    private fun initWindow(window: Window?) {
        // Without a window, both the sizing and the close-button listener are skipped.
        window ?: return
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.decorView.setPadding(0, 0, 0, 0)
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        // The width is a fixed 300 dp regardless of the actual screen size.
        val screenWidth = DensityUtils.dp2px(context, 300f)
        lp.width = screenWidth
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        dialogView.findViewById<ImageView>(R.id.closeDialogImageView).setOnClickListener(
            object: View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })

    }
}
