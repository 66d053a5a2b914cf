/*
 * Shows one centred short toast at a time, using a single layout inflated once from the
 * application context. Each call rebinds the icon and text and cancels the previous toast before
 * showing a new one.
 */
package com.galtabex.library.base.kc

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.galtabex.library.base.CoreApplication
import com.galtabex.library.base.color.DensityUtils

object ToastManager {

    private var currentToast: Toast? = null
    private var toastView:View? = null

    fun showResource(type: Int= 0,resId: Int) {
        showToast(type, CoreApplication.getInstance().getString(resId))
    }

    fun showToast(type: Int= 0, s: String? = null) {
        // Null or empty text returns before the current toast is touched.
        if (s.isNullOrEmpty()) return
        if (toastView == null) {
            toastView = LayoutInflater.from(CoreApplication.getInstance())
                .inflate(R.layout.default_toast_tip, null, false)
        }
        toastView?.let {
            // A positive type is used as a drawable id for the icon; zero or below hides it.
            if (type > 0) {
                it.findViewById<ImageView>(R.id.default_toast_iv).visibility = View.VISIBLE
                it.findViewById<ImageView>(R.id.default_toast_iv).setImageResource(type)
            } else {
                it.findViewById<ImageView>(R.id.default_toast_iv).visibility = View.GONE
            }


            // Cancelling first makes a new message replace the old one instead of queueing behind
            // it.
            currentToast?.cancel()
            currentToast = Toast(CoreApplication.getInstance())

            val message = it.findViewById<TextView>(R.id.default_toast_message)
            message.text = s
            // 150 dp converted to pixels for this device.
            it.minimumWidth = DensityUtils.dp2px(it.context, 150f)
            currentToast?.apply {
                setGravity(Gravity.CENTER, 0, 0)
                duration = Toast.LENGTH_SHORT
                view = it
            }

            currentToast?.show()
        }
    }

    fun dismiss() {
        currentToast?.let {
            it.cancel()
            currentToast = null
        }
    }
}
