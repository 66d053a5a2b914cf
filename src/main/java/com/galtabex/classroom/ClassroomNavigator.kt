package com.galtabex.classroom

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle

/** The host's pages, network check and event tracking, given to the classroom at init. */
interface ClassroomNavigator {

    fun navigate(bundle: Bundle, pageName: PageName)

    fun openQuestionUrl(url: String)

    fun isNetworkAvailable(showTip: Boolean): Boolean

    fun trackEvent(event: String, category: String, isUpload: Boolean, extras: Map<String, String>)

    companion object {
        fun isAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
