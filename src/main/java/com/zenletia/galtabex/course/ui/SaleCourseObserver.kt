/*
 * Refreshes the course detail screen on each sale-course data change. It rebuilds the sale
 * strategy, fills the title, lesson count and quota texts, and hands the rest of the layout and
 * the buy state to the activity. When playback is off, it also shows the banner and, if the view
 * model allows, restarts the countdown task on the view model's handler.
 */
package com.zenletia.galtabex.course.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.TextViewWithFont
import com.zenletia.galtabex.course.sale.CourseSaleViewModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity

/**
 * 售卖课程数据的监听
 */
class SaleCourseObserver(
    private val viewModel: CourseSaleViewModel,
    private val activity: CourseDetailActivity
) : Observer<SaleCourseEntity> {

    override fun onChanged(entity: SaleCourseEntity?) {
        // A null value leaves the screen as it was.
        entity ?: return

        // The merge runs first, so the strategy is built from the entity that already holds the
        // merged selections.
        entity.mergeDaShouPreSelected(activity.getDaShouDialogSelectedList())
        activity.saleStrategy = activity.createAndAssignSaleStrategy(entity, activity.ignoreSale)
        activity.findViewById<TextViewWithFont>(R.id.courseTitle).kcText(entity.title, true)
        activity.findViewById<TextView>(R.id.courseCount).text =
            String.format(activity.getString(R.string.lesson_count), entity.period.toString())

        // A price of 0 picks the free-quota string, and any other price picks the priced one. Both
        // are filled with the quota.
        activity.findViewById<TextView>(R.id.quotaNumber).text =
            String.format(
                activity.getString(
                    if (0 == entity.price) R.string.sell_lesson_limit_get
                    else R.string.sell_lesson_limit_get_price
                ),
                entity.quota.toString()
            )
        activity.setLesson(entity)
        activity.showAuditionIcon(entity)
        activity.setCourseUsefulLife(entity)
        activity.setCourseType(entity)
        activity.updateBuyState(entity)
        activity.reportCourseInfo(entity)

        if (!activity.currentPlayStatus) {
            activity.showBanner(entity)
            if (viewModel.shouldShowCountDownTip(entity)) {
                // Any pending post of the task is removed first, so that repeated changes do not
                // queue it more than once.
                viewModel.handler.removeCallbacks(activity.getCountDownTask())
                viewModel.handler.post(activity.getCountDownTask())
            }
        }
    }

}
