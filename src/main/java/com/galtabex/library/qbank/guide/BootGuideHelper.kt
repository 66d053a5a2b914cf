/*
 * Shows a multi-page overlay guide over an activity's root layout, and formats durations and
 * scores as text. Every child of the guide except the last is a page, and the last child is the
 * advance button. checkBootGuideView reveals the first page whose preferences flag is not yet set.
 * Each advance click then hides that page, sets its flag and shows the next page, until the guide
 * removes itself and calls closeListener.
 */
package com.galtabex.library.qbank.guide

import android.view.View
import android.view.ViewGroup
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.qbank.constant.BankConstants

object BootGuideHelper {
    /**
     * Uses a fixed fallback host when action is null or when getPageFrom returns null.
     */
    fun getHost(): String {
        return BankConstants.action?.getPageFrom() ?: "https://qb.exambank.example"
    }

    /**
     * 展示引导页
     *
     * @param rootViewGroup  activity的跟布局
     * @param bootGuideView  要展示的引导页
     * @param spPlaceHolderKey  引导页在sp中存储是否显示过的key  例如："show_boot_guide_%s"  格式化为String为show_boot_guide_1、...._2等
     * @param closeListener  页面关闭回调
     * @return 是否展示了引导页
     */
    fun showBootGuideView(
        rootViewGroup: ViewGroup,
        bootGuideView: ViewGroup,
        spPlaceHolderKey: String,
        closeListener: () -> Unit = {}
    ): Boolean {
        // This call also sets page visibility, so the first unseen page is already showing before
        // the guide is added.
        val hasClickBootGuideView = hasUnClickedBootGuideView(bootGuideView, spPlaceHolderKey)
        if (hasClickBootGuideView) {
            bootGuideView.setFilterClickListener {
                //拦截点击事件不穿透
            }
            // Reached only when the guide has at least two children; with fewer, no page is
            // checked and the result is false.
            val secondView = bootGuideView.getChildAt(bootGuideView.childCount - 1)
            secondView.setFilterClickListener {
                for (i in 0 until bootGuideView.childCount - 1) {
                    // Page keys are 1-based: with "show_boot_guide_%s", child 0 maps to
                    // show_boot_guide_1.
                    val spKey = String.format(spPlaceHolderKey, (i + 1).toString())
                    val v = bootGuideView.getChildAt(i)
                    if (v.visibility == View.VISIBLE) {
                        v.setViewGone()
                        bootGuideView.context.saveSpBoolean(spKey, true)
                        // Only indexes below childCount - 1 are pages, so moving past the last
                        // page closes the guide instead.
                        if (i + 1 < bootGuideView.childCount - 1) {  //下一个
                            bootGuideView.getChildAt(i + 1).setViewVisible()
                        } else {  //页面关掉
                            rootViewGroup.removeView(bootGuideView)
                            closeListener()
                        }
                        break
                    }
                }
            }
            // Index childCount appends the guide as the last child, which draws it above the
            // existing content.
            rootViewGroup.addView(bootGuideView, rootViewGroup.childCount)
        } else {
            closeListener()
        }
        return hasClickBootGuideView
    }

    /**
     * 有要显示的引导页
     */
    fun hasUnClickedBootGuideView(bootGuideView: ViewGroup, spPlaceHolderKey: String): Boolean {
        return checkBootGuideView(bootGuideView, spPlaceHolderKey)
    }

    fun checkBootGuideView(bootGuideView: ViewGroup, spPlaceHolderKey: String): Boolean {
        // Earlier pages whose flag is already set are hidden, while pages after the first unseen
        // one keep their current visibility.
        for (i in 0 until bootGuideView.childCount - 1) {
            val spKey = String.format(spPlaceHolderKey, (i + 1).toString())
            val hasUnClickedPage = !bootGuideView.context.readSpBoolean(spKey)
            if (hasUnClickedPage) {
                bootGuideView.getChildAt(i).setViewVisible()
                //找到第一页未展示的page
                return true
            } else {
                bootGuideView.getChildAt(i).setViewGone()
            }
        }
        return false
    }

    fun secToTime(time: Long): String {
        var timeStr = ""
        var hour = 0
        var minute: Int
        var second: Int
        if (time <= 0)
            return "00:00"
        else {
            // For 125 s this gives minute 2 and second 5, so "02:05". For 3725 s, minute 62
            // becomes hour 1, minute 2 and second 5, so "01:02:05".
            minute = time.div(60).toInt()
            if (minute < 60) {
                second = time.rem(60).toInt()
                timeStr = formatTwoDigits(minute) + ":" + formatTwoDigits(second)
            } else {//大于等于1小时
                hour = minute.div(60)
                // Durations of 100 hours or more are capped at this fixed string.
                if (hour > 99) { //大于99小时
                    return "99:59:59"
                }
                minute %= 60
                second = (time - hour * 3600 - minute * 60).toInt()
                timeStr = (formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":"
                        + formatTwoDigits(second))
            }
        }
        return timeStr.trim { it <= ' ' }
    }

    private fun formatTwoDigits(time: Int): String {
        var timeStr = ""
        timeStr = if (time in 0..9) {
            "0$time"
        } else {
            "$time"
        }
        return timeStr.trim { it <= ' ' }
    }

    fun transformNumber(score: Float): String {
        val scoreStr = if (score % 1 == 0.0f) {
            "${score.toInt()}"
        } else if (score * 10 % 1 == 0.0f) {
            String.format(score.toString(), "%0.1f")
        } else {
            // Whole values print without a fraction. Other values round half up to two decimals:
            // 1.237 gives 123.7 + 0.5, truncated to 124, so 1.24. 1.996 rounds to 2.0, which
            // prints as "2".
            val toDouble = score * 100
            val f = (toDouble + 0.5).toInt() / 100f
            if (f % 1 == 0.0f) {
                "${f.toInt()}"
            } else {
                "$f"
            }
        }
        return scoreStr
    }
}
