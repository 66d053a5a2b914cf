/*
 * Shows a centered dialog that offers to copy the name of a WeChat official account. The companion
 * shows and dismisses the fragment by a fixed tag, and a second show is ignored while one is
 * attached. Clicks are wired in onStart, once the dialog built in onCreateDialog has its view. The
 * copy button puts the name on the clipboard, tries to open WeChat and then closes the dialog.
 */
package com.zenletia.galtabex.setting.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtabex.library.base.kc.ToastManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletia.galtabex.R

/**
 * @usage: 设置界面，微信公众号提示框
 */
class WechatNotificationDialogFragment : DialogFragment() {

    private fun onClickCopy() {
        val cbm = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cbm.primaryClip = ClipData.newPlainText("示例微信号公众号", "exampleofficial")
        val wxApi = WXAPIFactory.createWXAPI(activity, null)
        // A false result shows a toast asking the user to install and log in to WeChat; the dialog
        // is dismissed either way.
        val result = wxApi.openWXApp()
        if (!result) {
            ToastManager.showToast(s = "您还没有安装微信，请先安装并登录")
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity(), R.style.WechatNotificationFragmentDialog)
            .setView(R.layout.setting_weichat_notification)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Nothing to set up if no dialog was created.
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            // Sizes the window to its content and centers it, overriding the layout from the
            // theme.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        dialog.findViewById<Button>(R.id.copyWechatNumberButton).setOnClickListener {
            onClickCopy()
        }
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val FRAGMENT_TAG = "WechatNotificationDialogFragment"

        @JvmStatic
        fun dismissWechatDialog(fm: FragmentManager) {
            val fragment = fm.findFragmentByTag(FRAGMENT_TAG)
            (fragment as WechatNotificationDialogFragment?)?.dismiss()

        }

        @JvmStatic
        fun showWechatDialog(fm: FragmentManager) {
            // The tag lookup keeps repeated calls from stacking several dialogs.
            if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
                val df = WechatNotificationDialogFragment()
                df.show(fm, FRAGMENT_TAG)
            }

        }
    }
}
