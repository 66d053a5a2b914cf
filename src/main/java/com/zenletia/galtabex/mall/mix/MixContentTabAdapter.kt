/*
 * Builds the tab titles for a ViewPager-backed tab strip and supplies no indicator. Each title
 * reads its tab from the pager's adapter and colours its text grey when unselected and dark when
 * selected. A click switches the pager to that page and then reports the tab's title and wsType
 * through trackEvent. updateLine separately sets up grey dividers between the titles in a
 * container.
 */
package com.zenletia.galtabex.mall.mix

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.getDrawableCompat
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import com.zenletia.galtabex.main.view.HomeTabAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MixContentTabAdapter(
    private val viewPager: ViewPager,
    private val trackEvent: (String, Int) -> Unit
) : HomeTabAdapter(viewPager) {

    override fun getIndicator(context: Context): IPagerIndicator? = null
    
    fun updateLine(mTitleContainer: LinearLayout) {
        mTitleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Pads each divider by 18 dp, converted to pixels for the container's display density.
        mTitleContainer.dividerPadding = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(mTitleContainer.context, 18.0)
        mTitleContainer.dividerDrawable = mTitleContainer.context.getDrawableCompat(R.drawable.line_rectangle_d8d8d8)
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorFlipPagerTitleView = ColorFlipPagerTitleView(context, index)
        // The pager's adapter must be a TabFragmentPagerAdapter, or this cast throws.
        val pagerAdapter = viewPager.adapter as TabFragmentPagerAdapter
        val tab = pagerAdapter.getTab(index)
        colorFlipPagerTitleView.textSize = 16.0f
        colorFlipPagerTitleView.kcText(tab.title, fakeBold = true)
        colorFlipPagerTitleView.normalColor = Color.parseColor("#A8A8A8")
        colorFlipPagerTitleView.selectedColor = Color.parseColor("#222111")
        colorFlipPagerTitleView.setOnClickListener {
            // The page is switched before the click is reported, so trackEvent runs after
            // currentItem has changed.
            viewPager.currentItem = index
            trackEvent(tab.title, tab.wsType)
        }
        return colorFlipPagerTitleView
    }

    fun getViewPager() = viewPager
}
