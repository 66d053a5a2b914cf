/*
 * Configures the shared single-day task card for recommendations: it is titled 推荐学习, reads
 * recommendDailyTaskLiveData, and always turns off the task and share buttons, whatever the data.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import androidx.lifecycle.LiveData
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem

class RecommendTaskFragment : SingleDayTaskFragment() {

    override fun isShowTaskButton(list: ArrayList<CalendarTaskSingleItem>?): Boolean {
        return false
    }

    override fun showShareButton(): Boolean {
        return false
    }

    private val tabTitle: String
        get() = "推荐学习"

    override fun getCardTitle(): String {
        return tabTitle
    }

    override fun getDataSourceLiveData(): LiveData<ArrayList<CalendarTaskSingleItem>> {
        return viewModel.recommendDailyTaskLiveData
    }

}
