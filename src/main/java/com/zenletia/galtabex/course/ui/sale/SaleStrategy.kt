/*
 * Supplies the shared behaviour of course sale strategies, which fill the course detail screen's
 * price views found through the converter's activity. assignSaleCourse writes the top price, hides
 * pintuanShowViewRl, shows partGroup1 and finally hands the bottom price to setBottomPrice.
 * doSaleStrategy is the one member each strategy must supply. createConfirmOrderParams builds the
 * order payload from the course's goodsId.
 */
package com.zenletia.galtabex.course.ui.sale

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.GoodsDetail
import com.zenletia.galtabex.util.PriceFormatter

interface SaleStrategy {
    fun assignSaleCourse(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter, ignoreSale: Boolean) {


        val courseDetailActivity = converter.getCourseDetailActivity()

        val rootViewGroup = courseDetailActivity.rootViewGroup

        // Branch order matters here. A price of 0 shows as free even for a discount course, and a
        // discount course reaches the second branch whatever the sign of its price. A negative
        // price on a non-discount course matches no branch and leaves the text unchanged.
        if (saleCourseEntity.price == 0) {
            // 课程免费
            val coursePrice = rootViewGroup.findViewById<TextView>(R.id.coursePrice)
            coursePrice.kcText("免费", true)
        } else if (saleCourseEntity.isDiscountCourse) {
            // 是折扣课程
            val coursePrice: TextView = rootViewGroup.findViewById(R.id.coursePrice)
            // For example, with originPrice 199 and price 99 this builds a struck-through grey "¥
            // " plus formatted 199 at 12dp, then two spaces and a bold 12dp "¥ ", then the bold
            // formatted 99. originPrice is cut to Int with toInt() before formatting.
            coursePrice.setSpannableText {
                appendSpansCopy(
                    "¥ " + PriceFormatter.format(saleCourseEntity.originPrice.toInt()),
                    arrayOf<ParcelableSpan>(
                        StrikethroughSpan(),
                        ForegroundColorSpan(
                            rootViewGroup.context.getColorCompat(R.color.light_gray_a8a8a8)
                        ),
                        AbsoluteSizeSpan(DensityUtils.dpToPx(rootViewGroup.context, 12f))
                    )
                )
                appendSpansCopy(
                    "  " + "¥ ", arrayOf<ParcelableSpan>(
                        StyleSpan(
                            Typeface.BOLD
                        ), AbsoluteSizeSpan(12, true)
                    )
                )
                appendBold(PriceFormatter.format(saleCourseEntity.price).toString())
            }

        } else if (saleCourseEntity.price > 0) {
            // 不是折扣课程
            val coursePrice = rootViewGroup.findViewById<TextView>(R.id.coursePrice)
            coursePrice.setSpannableText {
                appendSpansCopy(
                    " ¥ ", arrayOf<ParcelableSpan>(
                        StyleSpan(
                            Typeface.BOLD
                        ), AbsoluteSizeSpan(12, true)
                    )
                )
                appendBold(PriceFormatter.format(saleCourseEntity.price))
            }
        }



        // Runs whichever price branch was taken, so these visibility changes apply to every course
        // passed in.
        run {
            val pintuanShowViewRl = rootViewGroup.findViewById<RelativeLayout>(R.id.pintuanShowViewRl)
            pintuanShowViewRl.setViewGone()

            val partGroup1 = rootViewGroup.findViewById<Group>(R.id.partGroup1)
            partGroup1.setViewVisible()
        }

        setBottomPrice(converter, saleCourseEntity.price)
    }

    /**
     * Fetches the activity through the converter. It does nothing when that activity is destroyed
     * or the layout has no sell_lesson_price view.
     */
    fun setBottomPrice(converter: SaleStrategyDepositoryConverter, price: Int) {
        val rootViewGroup = converter.getCourseDetailActivity().rootViewGroup
        val courseDetailActivity = converter.getCourseDetailActivity()
        if (courseDetailActivity.isDestroyed) return
        val sellLessonPriceTV = rootViewGroup.findViewById<TextView?>(R.id.sell_lesson_price)
        sellLessonPriceTV ?: return
        val textPaint = sellLessonPriceTV.paint
        // Set before the price checks, so even a negative price, which writes no text, leaves the
        // view bold.
        textPaint.isFakeBoldText = true // 字体加粗
        if (price == 0) {
            sellLessonPriceTV.kcText("免费", true)
        } else if (price > 0) {
            sellLessonPriceTV.setSpannableText {
                appendSizeInPixels(12, "¥ ")
                append(PriceFormatter.format(price))
            }
        }
    }

    /**
     * Each strategy implements its own purchase action here, as PreSaleStrategy does with
     * subscription.
     */
    fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter)

    /**
     * Returns a single-entry goods list pairing the course's goodsId with 1. Implementations can
     * override it, since this is an interface default.
     */
    fun createConfirmOrderParams(saleCourseEntity: SaleCourseEntity): ConfirmOrderExtra {
        return ConfirmOrderExtra(
            goodsDetails = mutableListOf(
                GoodsDetail(saleCourseEntity.goodsId, 1)
            )
        )
    }
}
