/*
 * Runs the purchase flow for a completed-sale course: doSaleStrategy goes straight to the
 * companion startPurchase, which stops on expired courses, then logs a buy click, switches to the
 * mall tab and opens the purchased-lesson screen. Order parameters reuse the big-class builder
 * with this goods id put first.
 */
package com.zenletia.galtabex.course.ui.strategy

import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.GoodsDetail
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.course.ui.sale.DaShouSaleStrategy
import com.zenletia.galtabex.course.ui.sale.LianBaoSaleStrategy
import com.zenletia.galtabex.course.ui.sale.SaleStrategy
import com.zenletia.galtabex.course.ui.sale.SaleStrategyDepositoryConverter

class CompletedSaleStrategy(private val saleCourseEntity: SaleCourseEntity) : SaleStrategy {

    override fun doSaleStrategy(
        saleCourseEntity: SaleCourseEntity,
        converter: SaleStrategyDepositoryConverter
    ) {
        // Uses the entity passed in here, not the one given to the constructor.
        startPurchase(saleCourseEntity)
    }

    /**
     * 参数与大手课相同，另外把本商品的id（数量为1）加在首位
     */
    override fun createConfirmOrderParams(saleCourseEntity: SaleCourseEntity): ConfirmOrderExtra {
        val confirmOrderParams =
            DaShouSaleStrategy.createConfirmOrderParams(saleCourseEntity)

        // If goodsDetails is null, this goods id is silently not added. Otherwise it goes at index 0,
        // ahead of the big-class goods.
        confirmOrderParams.goodsDetails?.add(0, GoodsDetail(saleCourseEntity.goodsId, 1))

        return confirmOrderParams
    }

    companion object {
        /**
         * 立即购买
         * 普通直接购买课直接购买
         */
        fun startPurchase(info: SaleCourseEntity) {

            // An expirationDate of 0 or less skips the check; with expirationDate 1000 and server
            // time 2000 the toast shows and nothing is tracked or opened.
            if (info.expirationDate > 0L && ServerClock.getCurrentTimeMillis() > info.expirationDate) {
                ToastManager.showToast(s = "课程已经到期啦")
                return
            }

            // Page info is null when the current activity is not a PageInfoProvider.
            EventTracker.trackEvent(
                ActivityHolder.currentActivity()
                    .takeIf { it is PageInfoProvider }
                    ?.let { it as PageInfoProvider }?.pageInfo(),
                AppEvent.courseBuyClick,
                TrackParams.buildParams(
                    courseId = info.courseId.toString(),
                    page_type = when {
                        // LianBao is tested first, so a LianBao course whose type is DASHOU still
                        // reports "3".
                        info.isLianBaoCourse -> "3"
                        info.courseType == SaleCourseEntity.CourseType.DASHOU -> "2"
                        else -> "1"
                    }
                )
            )

            // The tab switch runs before the purchased-lesson screen starts, and each step looks
            // up the current activity again.
            AppUtils.showMainTab(
                ActivityHolder.currentActivity(),
                R.id.mallTab
            )

            PurchasedLessonActivity.start(
                ActivityHolder.currentActivity(),
                info.goodsId.toString(),
                info.title
            )
        }
    }

    /**
     * Built once from the constructor entity; DaShou wins if both flags are set, and neither flag
     * gives null.
     */
    val saleStrategy: SaleStrategy? by lazy {
        when {
            saleCourseEntity.isDaShouCourse -> DaShouSaleStrategy()
            saleCourseEntity.isLianBaoCourse -> LianBaoSaleStrategy()
            else -> null
        }
    }
}
