/*
 * Shows a dialog that lists registration gift coupons. The companion object keeps one pending
 * CouponEntity, which reloadRegisterGift fills after a successful, non-empty fetch.
 * verifyShowDialog turns that pending entity into an action on UiActionQueue, and the action
 * builds the dialog on whatever activity is on top when the queue runs it. Once the dialog is
 * created, onCreate binds the heading and coupon rows and wires three buttons that each dismiss
 * it. The queue is told the action is done when the dialog is dismissed, or at once if no usable
 * activity exists.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.coupon.Coupon
import com.zenletia.galtabex.account.coupon.CouponEntity
import com.zenletia.galtabex.account.login.register.RegisterActivity
import com.zenletia.galtabex.account.view.LoginActivity
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.lessondetail.FreeSubscribeActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventConfigItem
import com.zenletia.galtabex.setting.ui.SettingActivity
import com.zenletia.galtabex.util.KCPriceUtils

class KcRegisterGiftDialog(val activity: Activity, private val couponEntity: CouponEntity) : Dialog(activity, R.style.NonBackgroundDialog) {

    companion object {
        /**
         * Holds the coupons waiting to be queued, and null means nothing is pending. Only a fetch
         * that returns a non-empty list sets it, and it is cleared as soon as an action is queued.
         */
        var _couponEntity: CouponEntity? = null
        /**
         * Set to true after a non-empty fetch, but nothing in this file reads it.
         */
        var hasLoad = false

        /**
         * A caller can pass tempActivity so that it, rather than the current top activity, decides
         * whether showing is allowed now.
         */
        fun verifyShowDialog(tempActivity: Activity? = null) {
            _couponEntity ?: return
            val targetActivity = tempActivity ?: ActivityHolder.currentActivity()
            if (null != _couponEntity) {
                // With no activity, or on the login, register or free-subscribe screens, this
                // returns without clearing the field. The coupon stays pending, so a later call
                // can still show it.
                if (targetActivity == null
                        || targetActivity is LoginActivity
                        || targetActivity is RegisterActivity
                        || targetActivity is FreeSubscribeActivity) {
                    return
                }
                // Copied to a local because the field is set to null below, before the queued
                // action runs.
                val copyPendingCoupon = _couponEntity!!
                UiActionQueue.addAction("RegisterDialog", 9) {
                    // The top activity is read again when the queue runs the action, because it
                    // may no longer be the activity checked above.
                    val curTopActivity = ActivityHolder.currentActivity()
                    if (curTopActivity == null || curTopActivity.isFinishing) {
                        // The queue must still hear that the action finished even when no dialog
                        // can be shown.
                        UiActionQueue.onActionDone()
                        return@addAction
                    }
                    if (!curTopActivity.isFinishing) {
                        val dialog = KcRegisterGiftDialog(curTopActivity, copyPendingCoupon)
                        // The action counts as finished on dismiss, not on show, so the queue
                        // waits until the user closes the dialog.
                        dialog.setOnDismissListener {
                            UiActionQueue.onActionDone()
                        }
                        dialog.show()
                    }
                }
                // Clearing right after queueing means a second call before the action runs finds
                // nothing and queues no duplicate dialog.
                _couponEntity = null
            }
        }

        fun reloadRegisterGift() {
            val context = KcApplicationDelegate.sApp.applicationContext
            // Without a network connection no request is sent. A failed request is ignored, which
            // leaves any pending coupon as it was.
            if (NetworkUtils.isNetworkAvailable(context)) {
                BaseRequestHelper.sendRequestWithListener(
                        RequestHelper.getCommonRequest().regCouponList,
                        object : ResultCallback<CouponEntity> {
                            override fun onSuccess(entity: CouponEntity?) {
                                // A null entity or an empty list never becomes pending, so no
                                // dialog follows.
                                if (null != entity && entity.list.isNotEmpty()) {
                                    _couponEntity = entity
                                    hasLoad = true
                                    verifyShowDialog()
                                }
                            }

                            override fun onFail(code: Int, message: String) {
                            }
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_register_gift)

        findViewById<TextView>(R.id.tv_title).text = couponEntity.head
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(activity)
            // Each row shows the amount converted from cents to yuan, with the "¥" sign drawn
            // smaller at 12 pixels.
            adapter = SimpleRecyclerViewAdapter<Coupon>(this, R.layout.item_register_coupon) { _: CacheViewHolder, itemView: View, data: Coupon, _: Int ->
                itemView.findViewById<TextView>(R.id.tv_price).setSpannableText {
                    appendSizeInPixels(12, "¥")
                    append(KCPriceUtils.formatCent2Yuan(data.couponAmount))
                }
                itemView.findViewById<TextView>(R.id.tv_name).text = data.name
                itemView.findViewById<TextView>(R.id.tv_info).text = data.scope
            }.apply {
                setBindingDatas(couponEntity.list)
            }
        }
        // Dismissing first means the dismiss listener frees the queue before the settings screen
        // opens.
        findViewById<TextView>(R.id.tv_check_gift).setOnClickListener {
            dismiss()
            AppUtils.startActivity(activity, SettingActivity::class.java)
            tracker(AppEvent.couponSignupWindowClick)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            tracker(AppEvent.closeSignupWindowClick)
        }
        findViewById<TextView>(R.id.tv_got_it).setOnClickListener {
            dismiss()
        }
        // The show event is sent when the dialog is first created, not on every show.
        tracker(AppEvent.signupWindowShow)
    }

    /**
     * Events are sent only when the host activity implements PageInfoProvider. Otherwise they are
     * dropped without notice.
     */
    fun tracker(event: EventConfigItem) {
        if (activity is PageInfoProvider) {
            EventTracker.trackEvent(activity.pageInfo(), event)
        }
    }
}
