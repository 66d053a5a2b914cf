package com.galtabex.custom.classroom.plugin.view

import com.galtabex.custom.classroom.plugin.model.PluginProtocolMsg
import com.galtabex.custom.classroom.plugin.model.Screen

interface PluginWebViewInterface {

    /**
     * 加载URL
     * */
    fun loadUrl(url: String)

    /**
     * 关闭页面
     * */
    fun closePage()

    /**
     * 重新 js call 刷新页面
     * */
    fun refresh()

    /**
     * resize container size
     * */
    fun resizeContainer(screen: Screen?)

    /**
     * SEND protocol msg
     * */
    fun sendProtocolMsg(msg: PluginProtocolMsg?)
}
