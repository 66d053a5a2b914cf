package com.zenletia.galtabex.course.ui

import android.widget.FrameLayout
import com.zenletia.common.gone
import com.zenletia.galtabex.R

/**
 * Re-posts itself every 1000 ms while shouldShowCountDownTip holds. Once it fails, it hides the
 * sell-date group and stops. A null entity stops it without hiding anything.
 */
class SellDateTicker(private val activity:CourseDetailActivity) : Runnable {

    override fun run() {
        val entity = activity.viewModel.getSaleCourseDetailLiveData().value
        if (null != entity) {
            activity.updateCutDown(entity)
            activity.updateBuyState(entity)
            if (activity.viewModel.shouldShowCountDownTip(entity)) {
                activity.viewModel.handler.postDelayed(this, 1000)
            } else {
                activity.findViewById<FrameLayout>(R.id.courseSellDateInfoGroup)
                    .gone()
            }
        }
    }

}
