/*
 * Holds host-set callbacks in a process-wide singleton and opens or refreshes WebView fragments
 * keyed by a window id. Fragments report close, resize and protocol events through dispatchBean,
 * notifyLoad and checkProtocol. Each of these forwards to the matching callback and does nothing
 * while that callback is null. showPage stores the bean under "data", the key the fragment reads
 * back, and refreshPage replaces it on the existing fragment before reloading.
 */
package com.galtabex.custom.classroom.plugin.jsbridge

import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import androidx.fragment.app.FragmentManager

import com.galtabex.custom.classroom.plugin.view.PluginCustomWebViewFragment
import com.galtabex.custom.classroom.plugin.model.CustomWebViewBean
import com.galtabex.custom.classroom.plugin.model.PluginProtocolMsg
import com.galtabex.live.RoomInfo

object PluginManager {
    var bridge: RoomInfo? = null
    /**
     * Supplies the extra user-agent text that the fragment appends to its WebView's default one;
     * when null, nothing is appended.
     */
    var config: PluginWebViewDelegate? = null
    var protocolFilter: ((PluginProtocolMsg) -> Boolean)? = null
    var loadCallback: ((CustomWebViewBean) -> Unit)? = null
    var beanCallback: ((CustomWebViewBean) -> Unit)? = null

    fun disableWebDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(false)
    }

    fun notifyLoad(data: CustomWebViewBean) {
        loadCallback?.invoke(data)
    }

    fun dispatchBean(bean: CustomWebViewBean?) {
        bean?.let {
            beanCallback?.invoke(it)
        }
    }

    fun checkProtocol(msg: PluginProtocolMsg?) {
        msg?.let {
            protocolFilter?.invoke(it)
        }
    }

    fun showPage(fm: FragmentManager, container: Int, data: CustomWebViewBean) {
        val windowId = data.config?.windowId
        // A null window id, or an existing fragment with that tag, ends the call, so repeated
        // calls for one window add at most one page.
        if (windowId == null || fm.findFragmentByTag(windowId.toString()) != null) {
            return
        }

        val fragment = PluginCustomWebViewFragment()
        val args = Bundle()
        args.putSerializable("data", data)
        fragment.arguments = args
        val transaction = fm.beginTransaction().add(container, fragment, windowId)
        transaction.commit()
    }

    fun refreshPage(fm: FragmentManager, data: CustomWebViewBean) {
        val windowId = data.config?.windowId ?: return
        val fragment = fm.findFragmentByTag(windowId.toString()) as? PluginCustomWebViewFragment
        fragment?.let {
            val args = Bundle()
            args.putSerializable("data", data)
            fragment.arguments = args
            fragment.loadCurrentPage()
            loadCallback?.invoke(data)
        }
    }
}
