/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator, all taken
 * from a ViewPager's adapter. One DataSetObserver passes the pager adapter's change and
 * invalidation notices on to the navigator. Whenever the pager's adapter is swapped, that observer
 * moves from the old adapter to the new one. The tab count follows the pager's page count, and
 * each title reads its text and type from the TabFragmentPagerAdapter tab at the same index.
 * Tapping a title sends an analytics event and then switches the pager to that page.
 */
package com.zenletia.galtabex.main.view

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.orElse
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.common.text.kcText
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil

open class HomeTabAdapter(
    private val viewPager: ViewPager,
    private val selectTextSize: Float = 18f,
    private val normalTextSize: Float = 16f
) : CommonNavigatorAdapter() {

    /**
     * A single shared instance, so the one registered in init or by the listener can later be
     * unregistered from the adapter it was attached to.
     */
    private val pagerAdapterDataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            notifyDataSetChanged()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            notifyDataSetInvalidated()
        }
    }

    init {
        // This only covers an adapter that is already set; if the pager has none yet, registration
        // happens through the listener below once one is attached.
        viewPager.adapter?.registerDataSetObserver(pagerAdapterDataSetObserver)
        viewPager.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener {
            override fun onAdapterChanged(
                pager: ViewPager,
                oldAdapter: PagerAdapter?,
                newAdapter: PagerAdapter?
            ) {
                // Detaches from the replaced adapter so its later changes no longer redraw this
                // navigator.
                oldAdapter?.let {
                    try {
                        it.unregisterDataSetObserver(pagerAdapterDataSetObserver)
                    } catch (e: IllegalArgumentException) {

                    } catch (e: IllegalStateException) {

                    }
                }
                newAdapter?.let {
                    try {
                        it.registerDataSetObserver(pagerAdapterDataSetObserver)
                    } catch (e: IllegalArgumentException) {

                    } catch (e: IllegalStateException) {
                        // The dataSetObserver is already registered.
                    }
                }
            }
        })
    }

    /**
     * With no adapter set, the navigator shows zero tabs.
     */
    override fun getCount(): Int = viewPager.adapter?.count.orElse(0)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = HomeTabTitleView(context, selectTextSize, normalTextSize)
        // The pager's adapter must be a TabFragmentPagerAdapter, otherwise this cast throws
        // ClassCastException. The tab index equals the page index.
        val tab = (viewPager.adapter as TabFragmentPagerAdapter).getTab(index)
        val chineseTitle = tab.title
        val type = tab.wsType
        titleView.kcText(chineseTitle, true)
        // The listener captures index, so each title opens its own page; the analytics event is
        // sent before the page switch.
        titleView.setOnClickListener {
            umengEvent(context,chineseTitle,type)
            viewPager.currentItem = index
        }
        return titleView
    }

    private fun umengEvent(context: Context, title: String?, wsType: Int) {
        val map = buildParams(title)
        // Adds the tab type as a string next to the parameters built from the title, so type 3 is
        // sent as "3".
        map.put("Subject_ID", wsType.toString())
        MobclickAgent.onEvent(context, "Subject_Click", map)
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // Sizes are given in dp and converted to pixels for this context.
        indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
        indicator.lineHeight = UIUtil.dip2px(context, 5.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
        // The start and end edges use different interpolators, so while the pager scrolls the line
        // first stretches and then catches up.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(Color.parseColor("#FFDD00"))
        return indicator
    }
}
