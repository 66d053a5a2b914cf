/*
 * Hosts plugin web pages in FrameLayout containers inside controlLayout, with one container for
 * each window id. External messages from liveManager are posted to the UI thread and routed by
 * protocol id to the presenter. show creates a container, records it, sizes it from the Screen's
 * landscape or portrait LayoutParam, adds it, and then gives its view id to PluginManager.
 * containerMap and screenMap are always written and cleared together under the same windowId keys.
 * onConfigurationChanged re-sizes every recorded container, and hide and hideAll remove the
 * fragment tagged with the windowId, the view tagged "container" plus the windowId, and both map
 * entries.
 */
package com.galtabex.classroom.interaction.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.galtabex.classroom.R
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.log
import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.custom.classroom.plugin.jsbridge.PluginManager
import com.galtabex.custom.classroom.plugin.model.CustomConfig
import com.galtabex.custom.classroom.plugin.model.CustomWebViewBean
import com.galtabex.custom.classroom.plugin.model.LayoutParam
import com.galtabex.custom.classroom.plugin.model.Screen
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.live.LiveManager

// 常量
private const val PROTOCOL_OPEN = 101
private const val PROTOCOL_NORMAL = 102
private const val PROTOCOL_CLOSE = 103
/**
 * Container views are tagged with this prefix plus the windowId, so isViewShowing, hide and
 * hideAll can find them by tag.
 */
private const val CONTAINER_TAG_PREFIX = "container"

/**
 *【类描述】：自定义 WebView
 *【备注】：
 * 1. 创建一个容器，这个容器就是页面的实际承载点
 * 2. 将布局添加到相对布局中
 */
class CustomWebView(
    val dataBinding: ClassroomActivityBinding?,
    override val liveManager: LiveManager,
    var parentView: ClassRoomView?
) : ICustomWebView {

    private val TAG = "CustomWebView"

    // 窗口ID 和 容器 字典
    private val containerMap: HashMap<String, FrameLayout> = HashMap()
    /**
     * Keeps each container's Screen so onConfigurationChanged can lay it out again; values may be
     * null.
     */
    private val screenMap: HashMap<String, Screen?> = HashMap()

    init {
        // Registered once, at construction. Work is posted through controlLayout, so it runs on
        // the UI thread. If dataBinding or controlLayout is null, the message is dropped; unknown
        // protocol ids are ignored.
        liveManager.setExternalMessageHandler {
            dataBinding?.controlLayout?.post {
                when (it.externalProtocolId) {
                    PROTOCOL_OPEN -> {
                        log(TAG, "open")
                        parentView?.presenter?.mPluginCustomWebViewPresenter?.refreshWebView(it.body)
                    }
                    PROTOCOL_NORMAL -> {
                        log(TAG, "normal")
                        parentView?.presenter?.mPluginCustomWebViewPresenter?.showWebView(it.body)
                    }
                    PROTOCOL_CLOSE -> {
                        log(TAG, "close")
                        parentView?.presenter?.mPluginCustomWebViewPresenter?.dismissWebView(it.body)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // 显示WebView 相当于 { 创建 +  刷新 }
    override fun show(data: CustomWebViewBean) {
        // Needs parentView to be an AppCompatActivity for its fragment manager; otherwise nothing
        // happens.
        val activity = parentView as? AppCompatActivity ?: return
        if (activity.isFinishing) return
        // A windowId that already has a container is skipped. A null windowId gets past this
        // check, but createContainerByScreen then returns null.
        if (data.config?.windowId in containerMap.keys) return // 重复回调
        val container = createContainerByScreen(data) ?: return
        // Both sizes start at 0. When setLayoutParam sets ALIGN_PARENT_START and END,
        // RelativeLayout stretches the width across the parent minus the margins. If screen is
        // null, the container stays 0 by 0.
        val relativeLayoutParam = RelativeLayout.LayoutParams(
            0,
            0
        )
        setLayoutParamByScreen(relativeLayoutParam, data.screen)
        dataBinding?.controlLayout?.addView(container, relativeLayoutParam)
        // The container is added to controlLayout before its generated id is passed to showPage.
        PluginManager.showPage(activity.supportFragmentManager, container.id, data)
    }

    // 刷新页面
    override fun refreshData(data: CustomWebViewBean) {
        val activity = parentView as? AppCompatActivity ?: return
        PluginManager.refreshPage(activity.supportFragmentManager, data)
    }

    // 创建容器 并记录其 Screen 配置项
    private fun createContainerByScreen(bean: CustomWebViewBean): FrameLayout? {
        val activity = parentView as? AppCompatActivity ?: return null
        if (activity.isFinishing) return null
        val containerTag = bean.config?.windowId ?: return null
        val container = FrameLayout(activity).apply {
            setBackgroundColor(activity.getColorCompat(R.color.transparent))
            // A generated id gives each container a distinct view id for PluginManager to place
            // the page into.
            id = ViewCompat.generateViewId()
            tag = CONTAINER_TAG_PREFIX + containerTag
        }
        // Both maps are written here, before the view is attached.
        containerMap[containerTag] = container
        screenMap[containerTag] = bean.screen
        return container
    }

    // 根据配置的参数设置空间大小与位置
    private fun setLayoutParamByScreen(layoutParam: RelativeLayout.LayoutParams, screen: Screen?) {
        val activity = parentView as? AppCompatActivity ?: return
        if (activity.isFinishing) return
        if (screen != null) {
            // Orientation is read at call time, so the same Screen gives different bounds in
            // landscape and in portrait.
            if (DeviceUtils.isLandscape()) {
                setLayoutParam(layoutParam, screen.landscape)
            } else {
                setLayoutParam(layoutParam, screen.portrait)
            }
        }
    }

    // 根据指定的比例对容器大小进行重定位
    private fun setLayoutParam(layoutParam: RelativeLayout.LayoutParams, param: LayoutParam?) {
        // 横竖屏 根据全局 高宽比进行重新定位
        val containerWidth = dataBinding?.controlLayout?.measuredWidth ?: 0
        // Measured sizes are 0 before controlLayout's first measure, which makes the height and
        // the margins 0.
        var containerHeight = dataBinding?.controlLayout?.measuredHeight ?: 0
        val bottomContainerHeight = dataBinding?.bottomContainer?.measuredHeight ?: 0
        when (param?.anchor) {
            // Anchor 1 fills the parent on all four sides, and its height comes from the vertical
            // rules.
            1 -> {
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            // Anchor 2 is pinned to the top, and its base height is the bottomContainer's height.
            2 -> {
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                containerHeight = bottomContainerHeight
            }
            // Anchor 3 is pinned to the bottom, and its base height is the rest of controlLayout.
            // For example, 1000 - 200 = 800.
            3 -> {
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                containerHeight -= bottomContainerHeight
            }
            else -> {
                // A null or unknown anchor adds no rules and gives height 0.
                containerHeight = 0
            }
        }
        log(TAG, "height = $containerHeight width = $containerWidth")
        // 计算边距
        val left = ((param?.left ?: 0f) * containerWidth).toInt()
        val right = ((param?.right ?: 0f) * containerWidth).toInt()
        val top = ((param?.top ?: 0f) * containerHeight).toInt()
        val bottom = ((param?.bottom ?: 0f) * containerHeight).toInt()
        // Height is the base minus both vertical margins. For example, 800 - 80 - 80 = 640.
        layoutParam.height = containerHeight.minus(top).minus(bottom)
        layoutParam.setMargins(left, top, right, bottom)
    }

    // 重新设置大小
    override fun onConfigurationChanged() {
        containerMap.keys.forEach {
            // resizeContainer only replaces values in screenMap, so iterating over containerMap's
            // keys is not disturbed.
            resizeContainer(it, screenMap[it])
        }
    }

    // 根据配置 判断指定容器是否存在
    override fun isViewShowing(config: CustomConfig): Boolean {
        // Checks the view tree, not the maps, so only a container still attached to controlLayout
        // counts.
        return dataBinding?.controlLayout?.findViewWithTag<View>(CONTAINER_TAG_PREFIX + config.windowId) != null
    }

    // 隐藏指定的容器以及页面
    override fun hide(data: CustomWebViewBean) {
        val activity = parentView as? AppCompatActivity ?: return
        val config = data.config ?: return
        val containerView = dataBinding?.controlLayout?.findViewWithTag<View>(CONTAINER_TAG_PREFIX + config.windowId)
        // 移除 webView 的 Fragment
        val webViewFragment = activity.supportFragmentManager.findFragmentByTag(config.windowId)
        if (webViewFragment != null) {
            activity.supportFragmentManager.beginTransaction().remove(webViewFragment).commit()
        }
        if (containerView != null) {
            dataBinding?.controlLayout?.removeView(containerView)
        }
        // The map entries are dropped even when no view or fragment was found.
        screenMap.remove(config.windowId)
        containerMap.remove(config.windowId)
    }

    // 根据新的 Screen 属性对指定容器重新设置宽高
    override fun resizeContainer(windowId: String?, screen: Screen?) {
        // Returns without change when screen or windowId is null, or when no container is recorded
        // for the windowId.
        screen ?: return
        windowId ?: return
        containerMap[windowId] ?: return
        // show attached the container with RelativeLayout.LayoutParams, so this cast holds for any
        // recorded container.
        val layoutParam = containerMap[windowId]?.layoutParams as? RelativeLayout.LayoutParams ?: return
        if (DeviceUtils.isLandscape()) {
            setLayoutParam(layoutParam, screen.landscape)
        } else {
            setLayoutParam(layoutParam, screen.portrait)
        }
        // Assigning the params back makes the container lay out again with its new bounds.
        containerMap[windowId]?.layoutParams = layoutParam
        // Stores the new Screen, so later configuration changes use it.
        screenMap[windowId] = screen
    }

    // 隐藏所有容器/页面
    override fun hideAll() {
        val activity = parentView as? AppCompatActivity ?: return
        // Removes the fragment and the view for each window id. The maps are cleared only after
        // the loop, because removing entries while iterating would throw.
        screenMap.keys.forEach {
            val notifyContainerView = dataBinding?.controlLayout?.findViewWithTag<View>(CONTAINER_TAG_PREFIX + it)
            val webViewFragment = activity.supportFragmentManager.findFragmentByTag(it)
            if (webViewFragment != null) {
                activity.supportFragmentManager.beginTransaction().remove(webViewFragment).commit()
            }
            if (notifyContainerView != null) {
                dataBinding?.controlLayout?.removeView(notifyContainerView)
            }
        }
        screenMap.clear()
        containerMap.clear()
    }
}
