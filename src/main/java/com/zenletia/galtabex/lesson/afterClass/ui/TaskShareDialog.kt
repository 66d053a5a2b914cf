/*
 * Shows a bottom-anchored, full-width share sheet that forwards taps to an optional
 * AfterClassShareListener. onCreate sets the content view before initListener, because the
 * findViewById lookups need the inflated layout. The window attributes are adjusted afterwards.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.zenletia.galtabex.R

class TaskShareDialog(mContext: Context, private val mListener: AfterClassShareListener?) : Dialog(mContext, R.style.common_dialog_display_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.after_class_task_share_dialog)
        // Tapping outside the sheet does not dismiss it, but the cancel button does.
        setCanceledOnTouchOutside(false)
        initListener()
        window?.setGravity(Gravity.BOTTOM)
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
    }

    private fun initListener() {
        findViewById<TextView>(R.id.after_class_share_cancel).setOnClickListener {
            dismiss()
        }
        // The share buttons do not dismiss the dialog themselves. With a null listener, tapping
        // them does nothing.
        findViewById<TextView>(R.id.after_class_share_friend_circle).setOnClickListener {
            mListener?.onFriendCircleShare()
        }
        findViewById<TextView>(R.id.after_class_share_wechat).setOnClickListener {
            mListener?.onWechatShare()
        }
    }

    interface AfterClassShareListener {
        fun onWechatShare()
        fun onFriendCircleShare()
    }
}
