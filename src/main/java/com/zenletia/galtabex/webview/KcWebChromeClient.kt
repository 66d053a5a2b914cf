/*
 * Reacts to the load progress and title of an embedded web page, and answers its file-chooser
 * requests with the camera. When progress reaches 100 the host shows the content page, and a
 * received title is passed on unless it starts with "http". A file-chooser request starts a
 * permission check and image selector on the hosting activity, then hands the callback to
 * WebViewInterface to be answered later.
 */
package com.zenletia.galtabex.webview

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import me.nereo.multi_image_selector.MultiImageSelector

/**
 * 内嵌H5组件chrome client
 */
internal class KcWebChromeClient(private val webviewInterface: WebViewInterface) : WebChromeClient() {

    companion object {

        const val signInCallbackKey = "KEY_SIGNIN_CALL_BACK"

        const val cameraRequestCode = 200
        const val permissionRequestCode = 201

        /**
         * 权限说明
         */
        private const val PERMISSION_RATIONALE =
                "当前状态无法同步，请尝试以下方案解决：\n" +
                        "1、未开启存储权限：在设置应用权限中允许使用存储权限\n" +
                        "2、如果您手机系统版本是Android6.0以上，请打开读取外置存储权限\n" +
                        "3、未开启相机权限：在设置应用权限中允许使用相机权限"
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only the final value of 100 counts; intermediate progress updates leave the page as it
        // is.
        if (newProgress == 100) {
            webviewInterface.showContentPage()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        title?.let {
            if (!it.startsWith("http")) {
                webviewInterface.setTitle(it)
            }
        }

    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // If the WebView's context is not an AbsGaltaBexActivity, the cast gives null and no
        // camera opens, yet the callback is still stored and true is returned.
        launchCamera(webView?.context as? AbsGaltaBexActivity<*>)
        webviewInterface.setImageRequestCallback(filePathCallback)
        return true
    }

    private fun launchCamera(activity: AbsGaltaBexActivity<*>?) {
        activity?.run {
            createPermissionDelegate()?.checkNecessaryPermission(this,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_RATIONALE, {
                // Runs only after the permission check passes; count(1) limits the pick to one
                // image, and the result goes back to the activity under cameraRequestCode.
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .start(this, cameraRequestCode)
            })
        }
    }
}
