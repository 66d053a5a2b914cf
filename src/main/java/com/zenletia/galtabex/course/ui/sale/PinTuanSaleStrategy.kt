/*
 * Sets up group-buy selling on the course detail screen. assignSaleCourse fills the page's
 * group-buy views and wires a rule button whose dialog either places an in-app order or opens the
 * group page URL, and doSaleStrategy routes a buy tap those same two ways. Ordering runs through
 * placeGroupBookingOrder, which defers a confirmOrder push action when offline or logged out, and
 * otherwise tracks the click and hands off to NormalSaleStrategy. The rule dialog lives in one
 * field that its button handler dismisses, so a dialog must exist before its button can be tapped.
 */
package com.zenletia.galtabex.course.ui.sale

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.invite.NoticeDialogBuilder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.GoodsDetail
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.PriceFormatter
import com.zenletia.galtabex.webview.WebViewActivity

class PinTuanSaleStrategy : SaleStrategy {
    companion object {

        /**
         * Bundle passed with the deferred confirmOrder action, tagging it with a reg_from value.
         */
        fun createRegBundle(): Bundle {
            return Bundle().apply { putString("reg_from", "11") }
        }

        /**
         * Opens the course's group page in the in-app web view on the current activity; yields
         * null and does nothing when no activity is current.
         */
        fun openAssembleUrl(lessonInfo: SaleCourseEntity): Unit? {
            return ActivityHolder.currentActivity()?.run {
                WebViewActivity.start(this, lessonInfo.assembleUrl)
            }
        }

        fun placeGroupBookingOrder(info: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
            val activity = ActivityHolder.currentActivity() ?: return
            // Offline or logged-out users get no order now; the confirm-order params are queued as
            // a push action so the order can resume later.
            if (!NetworkUtils.isNetworkConnected(activity) || !LoginManager.getInstance().isLoggedIn()) {
                // The converter's strategy builds the params, which are serialized with Gson and
                // re-parsed so the action carries them as a JsonObject.
                val params = JsonParser().parse(Gson().toJson(converter.getCourseSaleStrategy()?.createConfirmOrderParams(info))).asJsonObject
                val action = PushAction("confirmOrder", true, params = params)
                PendingActionHandler.dispatch(createRegBundle(), action)
                return
            }

            val id = info.courseId.toString()
            // The tracked button name is read from whatever text the bottom buy button currently
            // shows.
            val params = buildParams(courseId = id, courseBtnName = converter.getCourseDetailActivity().rootViewGroup.findViewById<TextView>(R.id.sell_lesson_buy).text.toString())
            EventTracker.trackEvent(converter.getCourseDetailActivity().pageInfo(), AppEvent.groupBuyClick, params)
            // Once the click is tracked, ordering itself is the same as a normal sale.
            NormalSaleStrategy.normalSale(info, converter)

        }
    }

    /**
     *课程内页
     */
    override fun assignSaleCourse(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter, courseSaleStatus: Boolean) {
        // Group-buy views are left untouched when the course can't be bought at all.
        val rootView = converter.getCourseDetailActivity().rootViewGroup
        // 不支持购买
        if (saleCourseEntity.isCourseNotSupportBuy) return

        val activity = converter.getCourseDetailActivity()
        val pageInfo = activity.pageInfo()
        val courseId = saleCourseEntity.courseId

        // 拼团规则按钮
        rootView.findViewById<LinearLayout>(R.id.buyPackagedCoursesLayout).setViewVisible()
        rootView.findViewById<TextView>(R.id.packagedCourseInfoRule).text = "拼团规则"
        rootView.findViewById<TextView>(R.id.packagedCourseInfo).text = saleCourseEntity.assembleRuleTitle
        // Tapping the rule row tracks the click and opens the rule dialog built by
        // createClickFunction.
        rootView.findViewById<LinearLayout>(R.id.buyPackagedCoursesLayout).setFilterClickListener(createClickFunction(pageInfo, courseId, activity, saleCourseEntity))

        // Hides partGroup1 so the group-buy panel shown next takes its place.
        rootView.findViewById<Group>(R.id.partGroup1).setViewGone()

        // 拼团参数显示
        rootView.findViewById<RelativeLayout>(R.id.pintuanShowViewRl).setViewVisible()
        // Group price is drawn as a small currency sign followed by the bold formatted amount; the
        // single-buy price goes on its own line below.
        rootView.findViewById<TextView>(R.id.pintuanShowViewPriceTv).setSpannableText {
            appendSizeInPixels(10, " ¥ ")
            appendBold(PriceFormatter.format(saleCourseEntity.assemblePrice).toString())
        }
        rootView.findViewById<TextView>(R.id.pintuanShowViewOriginPriceTv).text = "单买价:¥ ${PriceFormatter.format(saleCourseEntity.price)}"
        rootView.findViewById<TextView>(R.id.pintuanShowViewLimiteTv).text = "限售${saleCourseEntity.quota}人 已有${saleCourseEntity.usedQuota}人购买"
        rootView.findViewById<TextView>(R.id.pintuanShowViewNumberTv).kcText("${saleCourseEntity.assembleNum}人拼团", true)

        // Safe call: the bottom price label is filled only if the layout contains it.
        rootView.findViewById<TextView>(R.id.sell_lesson_price)?.setSpannableText {
            appendSizeInPixels(18, "拼团")
            appendSizeInPixels(12, " ¥ ")
            appendSizeInPixels(18, PriceFormatter.format(saleCourseEntity.assemblePrice).toString())
        }
    }

    /**
     * Each tap builds a new dialog and overwrites groupBookingNoticeDialog, so the button handlers
     * always dismiss the dialog that is showing.
     */
    private fun createClickFunction(pageInfo: PageInfo, courseId: String, activity: CourseDetailActivity, entity: SaleCourseEntity): (view: View) -> Unit {
        return {
            EventTracker.trackEvent(pageInfo = pageInfo, event = AppEvent.groupBuyRuleClick, map = buildParams(courseId = courseId))
            val builder = NoticeDialogBuilder(activity)
                    .setDialogTitle("拼团规则")
                    .setDialogContent(entity.assembleRuleContent.replace("\n", "<br/>"))
            // Stored before the button is set up, because both button handlers dismiss this field
            // first.
            groupBookingNoticeDialog = builder.create()
            builder.getDialogBtn().run {
                isEnabled = true
                text = entity.groupBookingBtnStr
                setViewVisibleOrGone()
                // Before the server-time sale start the button stays visible but disabled and gets
                // no click handler.
                if (entity.sellStart > ServerClock.getCurrentTimeMillis()) {
                    isEnabled = false
                    text = "即将开售"
                } else {
                    // A pending order that hasn't completed grouping, or an activity told to
                    // ignore sales, hides the button; return@run skips handler setup but the
                    // dialog still shows.
                    if ((!entity.orderId.isNullOrEmpty() && !entity.isGroupBookingSuccess) ||
                            activity.ignoreSale) {
                        setViewVisibleOrGone(false)
                        return@run
                    }
                    // The activity is passed as the converter. A group-booking course with no
                    // group URL orders in-app; any other case opens the group page.
                    if (entity.isGroupBookingCourse && entity.assembleUrl.isNullOrEmpty()) {
                        setFilterClickListener {
                            trackGroupBuyActivityClick(this, pageInfo, courseId)
                            placeGroupBookingOrder(entity, activity)
                        }
                    } else {
                        setFilterClickListener {
                            trackGroupBuyActivityClick(this, pageInfo, courseId)
                            openAssembleUrl(entity)
                        }
                    }
                }
            }
            groupBookingNoticeDialog.show()
        }
    }

    /**
     * Set on each rule tap; reading it before the first dialog exists throws.
     */
    private lateinit var groupBookingNoticeDialog: Dialog

    private fun trackGroupBuyActivityClick(dialogButton: TextView, pageInfo: PageInfo, courseId: String) {
        // Dismisses before tracking; the tracked name is the button's current label.
        groupBookingNoticeDialog.dismiss()
        EventTracker.trackEvent(
                pageInfo = pageInfo,
                event = AppEvent.groupBuyActivityClick,
                map = buildParams(courseId = courseId, courseBtnName = dialogButton.text.toString())
        )
    }

    /**
     * 点击购买
     */
    override fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
        // A course already flagged as group booking goes to its group page instead of placing a
        // new order.
        if (saleCourseEntity.isGroupBooking) {
            // 走拼团页地址
            PinTuanSaleStrategy.openAssembleUrl(saleCourseEntity)
        } else {
            // 走下单流程
            placeGroupBookingOrder(saleCourseEntity, converter)
        }
    }

    override fun createConfirmOrderParams(saleCourseEntity: SaleCourseEntity): ConfirmOrderExtra {
        // Always one unit of the course's goods, tagged with the group activity and group order
        // ids.
        return ConfirmOrderExtra(goodsDetails = mutableListOf(GoodsDetail(saleCourseEntity.goodsId, 1)), assembleActivityId = saleCourseEntity.assembleActivityId, assembleOrderId = saleCourseEntity.assembleOrderId)
    }


}
