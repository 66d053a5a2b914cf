package com.galtabex.library.qbank.util

import android.app.Activity
import com.galtabex.library.base.color.dismissLoadingDialog

/** The question bank's toast/loading helper, as the app calls it. */
object ToastHelper {

    /** Closes the loading dialog shown over the activity. */
    fun dismiss(activity: Activity) = activity.dismissLoadingDialog()
}
