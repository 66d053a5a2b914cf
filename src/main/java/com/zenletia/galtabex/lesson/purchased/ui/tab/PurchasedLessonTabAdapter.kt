/*
 * Builds the tab strip for a ViewPager whose adapter must be a TabFragmentPagerAdapter, reading
 * each tab's title and red-dot flag from it and making one PurchasedLessonTabTitleView per index
 * above a rounded line indicator. A DataSetObserver is attached to the pager's current adapter at
 * construction and moved to any adapter set later, so data changes in the pager are forwarded to
 * this navigator adapter. The tab count comes from the pager adapter's count.
 */
package com.zenletia.galtabex.lesson.purchased.ui.tab

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil

class PurchasedLessonTabAdapter(private val viewPager: ViewPager,
                                private val selectTextSize: Float = 18f,
                                private val normalTextSize: Float = 16f) : CommonNavigatorAdapter() {

  override fun getTitleView(context: Context, index: Int): IPagerTitleView {
    // This cast throws if the pager has no adapter or an adapter of another type.
    val adapter = viewPager.adapter as TabFragmentPagerAdapter
    val tab = adapter.getTab(index)
    val title = tab.title
    val redDot = tab.showRedDot
    // A null showRedDot is treated as false.
    val titleView = PurchasedLessonTabTitleView(context, selectTextSize, normalTextSize, redDot ?: false)
    titleView.getTextView().kcText(title, true)
    titleView.setOnClickListener {
      viewPager.currentItem = index
    }
    return titleView
  }

  /**
   * This is declared above the init block because Kotlin runs initializers in source order, so it
   * is already set when init registers it.
   */
  private val pagerAdapterDataSetObserver: DataSetObserver = object : DataSetObserver() {
    override fun onChanged() {
      super.onChanged()
      this@PurchasedLessonTabAdapter.notifyDataSetChanged()
    }

    override fun onInvalidated() {
      super.onInvalidated()
      this@PurchasedLessonTabAdapter.notifyDataSetInvalidated()
    }
  }

  init {
    viewPager.adapter?.registerDataSetObserver(pagerAdapterDataSetObserver)
    // Android's DataSetObservable throws IllegalStateException when an observer is registered
    // twice or unregistered without having been registered. Those cases are ignored here so that
    // an adapter swap does not crash.
    viewPager.addOnAdapterChangeListener(ViewPager.OnAdapterChangeListener { _: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter? ->
      try {
        oldAdapter?.unregisterDataSetObserver(pagerAdapterDataSetObserver)
      } catch (e: IllegalArgumentException) {
      } catch (e: IllegalStateException) {
      }
      try {
        newAdapter?.registerDataSetObserver(
            pagerAdapterDataSetObserver)
      } catch (e: IllegalArgumentException) {
      } catch (e: IllegalStateException) {
      }
    })
  }

  override fun getCount(): Int = viewPager.adapter?.count ?: 0

  /**
   * MODE_EXACTLY keeps the line at the fixed 20dp width whatever the title width. Each dp size is
   * converted to pixels for the current display.
   */
  override fun getIndicator(context: Context?): IPagerIndicator {
    val indicator = LinePagerIndicator(context)
    indicator.mode = LinePagerIndicator.MODE_EXACTLY
    indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
    indicator.lineHeight = UIUtil.dip2px(context, 5.0).toFloat()
    indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
    indicator.startInterpolator = AccelerateInterpolator()
    indicator.endInterpolator = DecelerateInterpolator(2.0f)
    indicator.setColors(Color.parseColor("#FFDD00"))
    return indicator
  }
}
