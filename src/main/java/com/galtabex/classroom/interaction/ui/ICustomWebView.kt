/*
 * Contract for hosting custom web windows by window id. show creates and fills a container,
 * refreshData updates its page, resizeContainer and onConfigurationChanged lay it out again, and
 * hide and hideAll remove it.
 */
package com.galtabex.classroom.interaction.ui

import com.galtabex.custom.classroom.plugin.model.CustomConfig
import com.galtabex.custom.classroom.plugin.model.CustomWebViewBean
import com.galtabex.custom.classroom.plugin.model.Screen
import com.galtabex.live.LiveManager

interface ICustomWebView {
    val liveManager: LiveManager

    // 显示WebView 相当于 { 创建 +  刷新 }
    fun show(data: CustomWebViewBean)

    // 刷新页面
    fun refreshData(data: CustomWebViewBean)

    // 重新设置大小
    fun onConfigurationChanged()

    // 根据配置 判断指定容器是否存在
    fun isViewShowing(config: CustomConfig): Boolean

    // 隐藏指定的容器以及页面
    fun hide(data: CustomWebViewBean)

    // 根据新的 Screen 属性对指定容器重新设置宽高
    fun resizeContainer(windowId: String?, screen: Screen?)

    // 隐藏所有容器/页面
    fun hideAll()
}
