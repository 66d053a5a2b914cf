package com.galtabex.library.base.color

import android.content.Context
import android.content.ContextWrapper
import com.galtabex.library.base.R
import com.galtabex.library.base.widget.KcProgressDialog

/**
 * 全局的LoadingDialog单例类
 */
object LoadingDialog {

    private var dialog: KcProgressDialog? = null


    /**
     * 关闭dialog
     */
    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                }
                // The reference is cleared even if dismiss throws. A dialog that was built but is
                // not showing is kept until the next show builds a new one.
                dialog = null
            }
        }
    }

    fun isShowing(): Boolean = this.dialog?.isShowing ?: false

    // A dialog still marked showing after its activity was destroyed is bound to the old window:
    // only one built on this same context is reused.
    private fun isShowingOn(context: Context): Boolean =
            isShowing() && (this.dialog?.context as? ContextWrapper)?.baseContext === context

    fun showWithDrawables(
            context: Context?,
            iconResId: Int = R.drawable.library_toast_loading,
            colorResId: Int = R.color.golden_cfb074
    ) {
        context?.let {
            // A showing dialog on the same context is reused as is, so a new message or style is
            // ignored until dismiss. A null context shows nothing.
            if (!isShowingOn(it)) {
                dismiss()
                this.dialog = KcProgressDialog.Builder(it).apply {
                    setMessage("")
                    setStyle(-1, iconResId, colorResId)
                }.build()
            }
            this.dialog?.show()
        }
    }

    @JvmOverloads
    fun showWithMessage(
            context: Context?,
            messageResId: Int = R.string.dialog_loading_message,
            backgroundResId: Int = R.drawable.library_toast_bg,
            iconResId: Int = R.drawable.library_toast_loading,
            colorResId: Int = R.color.golden_cfb074
    ) {
        context?.let {
            if (!isShowingOn(it)) {
                dismiss()
                this.dialog = KcProgressDialog.Builder(it).apply {
                    setMessageRes(messageResId)
                    setStyle(backgroundResId, iconResId, colorResId)
                }.build()
            }
            this.dialog?.show()
        }
    }
}
