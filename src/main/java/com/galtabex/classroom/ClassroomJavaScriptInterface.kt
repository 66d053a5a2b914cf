package com.galtabex.classroom

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * The "classroom" object of the chat's rich-text web views: a tapped picture calls
 * classroom.showFullImage(url), handed on to onPictureClick on the main thread.
 */
class ClassroomJavaScriptInterface(private val onPictureClick: (String) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun showFullImage(url: String) {
        handler.post { onPictureClick(url) }
    }
}
