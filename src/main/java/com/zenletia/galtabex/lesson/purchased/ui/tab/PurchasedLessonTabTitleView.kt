/*
 * Wraps a HomeTabTitleView, built with the given selected and normal text sizes, inside a badge
 * container. When showRedPoint is true it attaches a red-dot image placed against the title's
 * right and top edges. The tab adapter sets the title text through getTextView.
 */
package com.zenletia.galtabex.lesson.purchased.ui.tab

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.main.view.HomeTabTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class PurchasedLessonTabTitleView(context: Context,
                                  val selectTextSize: Float = 18f,
                                  val normalTextSize: Float = 16f,
                                  private val showRedPoint: Boolean) : BadgePagerTitleView(
    context
) {

    init {
        innerPagerTitleView = HomeTabTitleView(context, selectTextSize, normalTextSize)
        if (showRedPoint) {
            val redPointView = ImageView(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            redPointView.setImageResource(R.drawable.badge_red)
            redPointView.layoutParams = params
            badgeView = redPointView
            // Both offsets are given in dp and converted to pixels, measured from the right and
            // top anchors.
            xBadgeRule = BadgeRule(
                BadgeAnchor.RIGHT,
                DensityUtils.dip2px(context, -13f))
            yBadgeRule = BadgeRule(
                BadgeAnchor.TOP,
                DensityUtils.dip2px(context, 10f))
            // With this set, BadgePagerTitleView removes the dot once the tab is selected.
            autoCancelBadge = true
        }
    }

    fun isShowRedPoint(): Boolean = showRedPoint

    /**
     * The cast throws if innerPagerTitleView is replaced by a view that is not a TextView.
     */
    fun getTextView(): TextView = innerPagerTitleView as TextView
}
