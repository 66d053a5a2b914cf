/*
 * Collapses the home tab header as content scrolls. A host supplies the views, and these default
 * methods resize them. onScrolled turns scrollY into a height ratio and a selected text size. It
 * then sets the parent's height and rebuilds the indicator's navigator with that size. preSize
 * remembers the last size applied so that some scroll steps can be skipped. The companion holds
 * shared pixel sizes and a weak set that makes sure each indicator is bound to the pager only
 * once.
 */
package com.zenletia.galtabex.calendar

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.main.view.HomeTabAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.abs
import kotlin.math.max

interface VerticalOffsetYListener {
    /**
     * tab 上层父 View，用于动态改变高度
     */
    fun getTabViewParentView(): ViewGroup

    /**
     * 上次设置的选中字号
     */
    var preSize: Float?

    fun getMagicIndicator(): MagicIndicator

    fun getViewPager(): ViewPager

    /**
     * tab 偏移量改变事件
     * @param scrollY 偏移量
     * @param dy      本次滑动距离
     */
    fun onScrolled(scrollY: Int, dy: Int) {
        // At the very top, only an upward scroll (dy < 0) restores the full height and large text.
        // A dy of zero or more at the top does nothing.
        if (scrollY == 0) {
            if (dy < 0) {
                resizeTabHeight(0f)
                setupTabIndicatorLayout(LARGE_TEXT_SIZE)
                preSize = LARGE_TEXT_SIZE
            }
            return
        }
        var heightRatio = 1f
        val targetSize: Float
        if (scrollY > 0 && scrollY < TAB_HEIGHT) {
            // 头部未完全收起时，字号按滚动比例在大小字号之间过渡
            val sizeRange = LARGE_TEXT_SIZE - SMALL_TEXT_SIZE
            // For example, with a 69 dp header that is 138 px at density 2, scrollY 69 gives a
            // ratio of 0.5. The size is then 24 − 8 × 0.5 = 20.
            heightRatio = abs(scrollY) / TAB_HEIGHT
            targetSize = LARGE_TEXT_SIZE - sizeRange * heightRatio
        } else {
            targetSize = SMALL_TEXT_SIZE
        }
        val pre = preSize
        // While scrolling down, a target larger than the size already applied is ignored. This
        // keeps the text from growing back during that scroll.
        if (dy > 0 && pre != null && pre < targetSize) {
            return
        }
        resizeTabHeight(heightRatio)
        setupTabIndicatorLayout(targetSize)
        preSize = targetSize
    }

    /**
     * 根据滚动值，动态地改变 tab 高度
     */
    fun resizeTabHeight(ratio: Float) {
        // The height is expandedHeight × (1 − ratio), floored at collapsedHeight. In dp, ratio 0.1
        // gives 44.1, and any ratio above about 0.18 gives 40.
        val tabHeight = max(collapsedHeight.toInt(), (expandedHeight * (1 - ratio)).toInt())
        val layoutParams = getTabViewParentView().layoutParams
        layoutParams.height = tabHeight
        getTabViewParentView().layoutParams = layoutParams
    }

    /**
     * 按选中字号重建 tab 指示器
     */
    fun setupTabIndicatorLayout(selectedTextSize: Float) {
        // The current page is read before the navigator is replaced. It is then re-selected on the
        // new one.
        val index = getViewPager().currentItem
        val navigator = CommonNavigator(KcApplicationDelegate.sApp)
        navigator.setScrollPivotX(0.25f)
        navigator.adapter = HomeTabAdapter(getViewPager(), selectedTextSize)
        getMagicIndicator().setNavigator(navigator)
        // Since the set is backed by a WeakHashMap, an indicator is bound on its first rebuild
        // only. The set does not keep indicators alive.
        if (boundIndicators.add(getMagicIndicator())) {
            ViewPagerHelper.bind(
                getMagicIndicator(),
                getViewPager()
            )
        }
        getMagicIndicator().onPageSelected(index)
    }

    companion object {
        const val TAG = "VerticalOffsetYListener"
        /**
         * This set is shared by every implementer through the companion object.
         */
        private val boundIndicators: MutableSet<MagicIndicator> =
            Collections.newSetFromMap(WeakHashMap<MagicIndicator, Boolean>())
        /**
         * TAB_HEIGHT, in pixels, is the scroll distance over which the text size moves from large
         * to small.
         */
        private val TAB_HEIGHT = DensityUtils.dip2px(KcApplicationDelegate.sApp, 69f).toFloat()
        private var LARGE_TEXT_SIZE = 24f
        private var SMALL_TEXT_SIZE = 16f

        /**
         * 展开 tab view 的高度
         */
        private val expandedHeight: Float = DensityUtils.dp2Pixels(KcApplicationDelegate.sApp, 49f).toFloat()

        /**
         * 收缩后 tab view 的高度
         */
        private val collapsedHeight: Float = DensityUtils.dp2Pixels(KcApplicationDelegate.sApp, 40f).toFloat()
    }

}
