/*
 * Responds to cash-back data by placing the activity's app bar view at the bottom-right of the
 * root layout and binding the cash-back content to it. Only a non-null bean whose isBehaveValid()
 * returns true triggers anything. The layout work is posted to the view model's handler, so it
 * runs later on that handler rather than inside onChanged.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.lesson.lessondetail.cashback.CashBackViewModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean
import com.zenletia.galtabex.util.ShareHelper

/**
 * @suppress
 * 意图返现的接口
 */
internal class CashBackBehaveObserver(
    private val viewModel: CashBackViewModel,
    private val activity: PurchasedLessonActivity
) : Observer<CashBackBehaveBean?> {
    override fun onChanged(cashBackBehaveBean: CashBackBehaveBean?) {

        if (null != cashBackBehaveBean && cashBackBehaveBean.isBehaveValid()) {
            viewModel.handler.post {
                // The cast assumes the view already has RelativeLayout.LayoutParams; any other
                // params type throws ClassCastException.
                val params = PurchasedLessonActivity.getAppBarLayout(activity).layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The bottom margin is 108.5 dp converted to this device's pixels.
                params.setMargins(0, 0, 0, DensityUtils.dpToPx(activity, 108.5f))
                PurchasedLessonActivity.getAppBarLayout(activity).layoutParams = params
                activity.rootViewGroup.addView(PurchasedLessonActivity.getAppBarLayout(activity))
                ShareHelper.bindCashBackView(activity, cashBackBehaveBean, PurchasedLessonActivity.getAppBarLayout(activity), null)
            }
        }
    }
}
