/*
 * Binds a Course into a list row: the tag, title, time range and up to three teacher avatars, then
 * one of three sale states picked from server time, the sell window and the quota. bind() first
 * clears the countdown and then reuses, adds or removes teacher child views so their count matches
 * the teacher list. sell() covers the live discount countdown, hidden-price, free, low-quota and
 * regular prices, and setAssembleUI can overwrite the price with a group-buy price. Because rows
 * are recycled, each state branch sets its own price colour and original-price visibility.
 */
package com.zenletia.galtabex.mall.view.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.zenletia.common.gone
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.common.visible
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.CountDownUtil
import com.zenletia.galtabex.common.text.buildSpanned
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.TextViewWithFont
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.Teacher
import com.zenletia.galtabex.util.KCPriceUtils

class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val courseTypeTextView: TextView = itemView.findViewById(R.id.courseTypeTextView)
    val titleTextView: TextView = itemView.findViewById<TextViewWithFont>(R.id.titleTextView)
    val courseTimeTextView: TextView = itemView.findViewById(R.id.courseTimeTextView)
    val teachersLayout: ViewGroup = itemView.findViewById<LinearLayout>(R.id.teachersLayout)
    val sellInfoTextView: TextView = itemView.findViewById(R.id.sellInfoTextView)
    val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
    val rmbOriginalPrice: TextView = itemView.findViewById(R.id.rmbOriginalPrice)

    /**
     * One countdown helper per holder, created on the first clear() in bind and reused for every
     * later course bound to this row.
     */
    private val countDownUtil by lazy { CountDownUtil() }

    /**
     * Accepts Any? so the adapter can pass raw items; anything that is not a Course returns before
     * any view is touched.
     */
    fun bind(course: Any?) {
        if (course !is Course) {
            return
        }
        // Cleared before binding so a countdown started for the course previously shown in this
        // recycled row stops writing into sellInfoTextView.
        countDownUtil.clear()

        //标签
        val courseTagType = course.courseTagType
        // The tag view is hidden when the tag is null or blank; the text is still assigned below.
        courseTypeTextView.visibleElseInvisible(courseTagType.isNullOrBlank().not())
        courseTypeTextView.text = course.courseTagType
        courseTypeTextView.isEnabled = course.isNotChoice
        titleTextView.kcText(course.title, true)
        courseTimeTextView.text = TimeFormatter.formatRange(course.courseBegin, course.courseFinish)

        // At most three teachers are shown; with five teachers only the first three are bound.
        val teacherList: List<Teacher> = course.teachers.take(3)

        teachersLayout.let { parent ->
            when {
                // Surplus children are removed from the front. For example, 3 children and 1
                // teacher gives removeViews(0, 2), leaving the last child for reuse.
                teacherList.size < parent.childCount -> {
                    parent.removeViews(0, parent.childCount - teacherList.size)
                }
                teacherList.size > parent.childCount -> {
                    val diff = teacherList.size - parent.childCount

                    // For example, 1 child and 3 teachers gives diff 2, so two views are inflated.
                    // After this when, childCount equals teacherList.size, so getChildAt below
                    // never goes past the end.
                    repeat(diff) { parent.addView(createTeacherView(parent)) }
                }
            }

            teacherList.forEachIndexed { childIndex, teacher ->
                val child = parent.getChildAt(childIndex)
                val avatar =
                    child.findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.teacherAvatar)
                val name = child.findViewById<TextView>(R.id.teacherName)

                ImageLoader.display(avatar, teacher.avatar)
                name.text = teacher.name
            }

            // With no teachers, every child has already been removed and the layout is also
            // hidden.
            parent.setViewVisibleOrInvisible(teacherList.isNotEmpty())
        }

        // One server-time reading decides which sale state is drawn.
        val now = ServerClock.getCurrentTimeMillis()
        when {
            now < course.sellStart -> preSell(course) //未开售
            // Reached only once sales have started. The row is off sale when the window has ended
            // or the quota is used up, e.g. quota 50 and usedQuota 50.
            course.sellStart > now || course.sellEnd < now || course.usedQuota >= course.quota -> sellOff(
                course
            ) //停售
            else -> {
                sell(course)
            }
        }
    }

    //开售
    private fun sell(course: Course) {
        // getTextSize returns a colour int here. The red is reset on each bind because another
        // state may have left a different colour.
        priceTextView.setTextColor(getTextSize(R.color.red_FF4C4C))
        // Hidden by default; the discount and group-buy paths show it again.
        rmbOriginalPrice.gone()
        if (course.isShowDiscount) {//判断是否在打折中
            val discountStart = course.discountStart
            val discountEnd = course.discountEnd
            val now = ServerClock.getCurrentTimeMillis()
            // Both bounds are inclusive, so the discount is live at exactly discountStart and at
            // exactly discountEnd.
            if (discountStart <= now && discountEnd >= now) {
                //在打折,修改显示文字
                sellInfoTextView.setSpannableText {
                    append("剩")
                    appendColor(
                        sellInfoTextView.context.getColorCompat(R.color.red_FF4C4C),
                        TimeFormatter.formatElapsed(course.discountEnd)
                    )
                    append("结束")
                }
                priceTextView.apply {
                    paint.isFakeBoldText = true
                }
                priceTextView.setSpannableText {
                    appendSizeInPixels(12, " ¥ ")
                    appendSizeInPixels(18, KCPriceUtils.formatCent2Yuan(course.price.toInt()))
                }
                rmbOriginalPrice.setViewVisible()
                rmbOriginalPrice.setSpannableText {
                    appendStrikethrough(" ¥ " + KCPriceUtils.formatCent2Yuan(course.originPrice.toInt()))
                }
                // Registered under the course id so that, on each tick, the callback rewrites the
                // remaining-time text with the millis value it receives.
                countDownUtil.add(
                    course.courseId.toString(),
                    course.discountEnd,
                    { millis ->
                        sellInfoTextView.setSpannableText {
                            append("剩 ")
                            appendColor(
                                sellInfoTextView.context.getColorCompat(
                                    R.color.red_FF4C4C
                                ),
                                TimeFormatter.formatElapsed(millis)
                            )
                            append(" 结束")
                        }
                    }
                )
                // The early return keeps the regular price branches below from overwriting the
                // discounted price.
                return@sell
            }
        }
        when {
            // Branch order matters. A course with a VIP URL, or with notShowPrice 1, shows 查看详情
            // even if its price is 0, because this case is checked before the free case.
            course.hasHttpVipUrl() || course.notShowPrice == 1 -> {
                sellInfoTextView.text =
                    "限售" + course.quota + "人　" + "已售" + course.usedQuota + "人"
                priceTextView.kcText("查看详情", fakeBold = true)
            }
            course.price == 0L -> {
                sellInfoTextView.text =
                    "限领" + course.quota + "人　" + "已领" + course.usedQuota + "人"
                priceTextView.kcText("免费", fakeBold = true)
            }
            // For example, quota 100 with usedQuota 92 leaves 8, so the row shows 仅剩8个名额.
            course.quota - course.usedQuota <= 10 -> { //剩余名额不超过10个
                sellInfoTextView.text =
                    ("限售" + course.quota + "人　" + "仅剩" + (course.quota - course.usedQuota) + "个名额")
                val priceStr = KCPriceUtils.formatCent2Yuan(course.price.toInt())
                setPriceStr(priceStr)
                // Runs after setPriceStr so a group-buy price can replace the plain price.
                setAssembleUI(course)

            }
            else -> {
                sellInfoTextView.text = ("限售" + course.quota + "人　" + "已售" + course.usedQuota + "人")
                val priceStr = KCPriceUtils.formatCent2Yuan(course.price.toInt())
                setPriceStr(priceStr)
                setAssembleUI(course)
            }
        }
    }

    //停售
    private fun sellOff(course: Course) {
        rmbOriginalPrice.gone()
        sellInfoTextView.text = "已售" + course.usedQuota + "人"
        // Tells sold out (quota reached) apart from sales ended with places still left.
        if (course.usedQuota >= course.quota) {
            priceTextView.kcText("售完", fakeBold = true)
        } else {
            priceTextView.kcText("已停售", fakeBold = true)
        }
        priceTextView.setTextColor(getTextSize(R.color.black_323232))
    }

    /**显示拼团UI*/
    private fun setAssembleUI(course: Course) {
        // When the course is not a group buy, nothing changes here and rmbOriginalPrice stays
        // hidden as sell() left it.
        if (course.isAssembled) {
            rmbOriginalPrice.visible()
            // The group-buy price takes the main slot, and the regular price moves to the
            // struck-through original-price view.
            priceTextView.text = buildSpanned {
                appendSizeInPixels(16, "拼团")
                appendSizeInPixels(12, " ¥ ")
                appendSizeInPixels(18, KCPriceUtils.formatCent2Yuan(course.assemblePrice.toInt()).toString())
            }
            rmbOriginalPrice.setSpannableText {
                appendStrikethrough(" ¥ " + KCPriceUtils.formatCent2Yuan(course.price.toInt()))
            }
        }
    }

    //未开售
    private fun preSell(course: Course) {
        val sTime = TimeFormatter.formatDateTime(course.sellStart)
        sellInfoTextView.text = "将于${sTime}开售"
        priceTextView.apply {
            paint.isFakeBoldText = true
        }
        priceTextView.setSpannableText {
            // reserveType 1 shows the reservation label; any other value shows the coming-soon
            // label.
            appendSizeInPixels(16, if (course.reserveType == 1) "正在预约" else "即将开售")
            appendSizeInPixels(12, "  ¥ ")
            appendSizeInPixels(18, KCPriceUtils.formatCent2Yuan(course.price.toInt()))
        }
        rmbOriginalPrice.gone()
        priceTextView.setTextColor(getTextSize(R.color.green_11DD5D))
    }

    /**
     * attachToRoot is false, so the view takes the layout params of teachersLayout, and the caller
     * adds it with addView.
     */
    private fun createTeacherView(teachersLayout: ViewGroup): View? {
        return teachersLayout.getLayoutLayoutInflater()
            .inflate(R.layout.mall_course_teacher_item, teachersLayout, false)
    }


    /**
     * Despite its name, this resolves a colour resource through the application's resources, not
     * the view's context.
     */
    private fun getTextSize(id: Int) =
        KcApplicationDelegate.sApp.resources.getColor(id)

    /**
     * Expects a yuan string already formatted from cents; the symbol is drawn at 12px and the
     * amount at 18px.
     */
    private fun setPriceStr(str: String) {
        priceTextView.apply {
            paint.isFakeBoldText = true
        }
        priceTextView.text = buildSpanned {
            appendSizeInPixels(12, " ¥ ")
            appendSizeInPixels(18, str)
        }
    }
}
