/*
 * Fetches a month's timetable and exposes the result as LiveData. loadMonthLessonList builds the
 * request from the caller's params and hands it to BaseRequestHelper with a MonthLessonCallback.
 * The callback is bound to a fresh MutableLiveData, which is returned at once. The callback later
 * writes one DataWrap state into that LiveData: ERROR, EMPTY or NORMAL.
 */
package com.zenletia.galtabex.main.mycourse.calendar.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.calendar.daycreate.MonthLessonEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper.getTeachingRequest

class CourseCalendarRepository {

    fun loadMonthLessonList(params: Map<String, String>): LiveData<DataWrap<ArrayList<MonthLessonEntity>>> {
        val monthLiveData = MutableLiveData<DataWrap<ArrayList<MonthLessonEntity>>>()
        val request = getTeachingRequest().getDailyLessonCalendar(params)
        BaseRequestHelper.sendRequestWithListener(request, MonthLessonCallback(monthLiveData))
        return monthLiveData
    }

    private class MonthLessonCallback(private val liveData: MutableLiveData<DataWrap<ArrayList<MonthLessonEntity>>>) : ResultCallback<ArrayList<MonthLessonEntity>> {

        override fun onSuccess(result: ArrayList<MonthLessonEntity>?) {
            // A null result takes the same ERROR path as onFail. A non-null result is wrapped with
            // its list: EMPTY when the list has no entries, NORMAL otherwise.
            if (result == null) {
                postError()
                return
            }
            liveData.value = DataWrap(if (result.isEmpty()) PageLiveData.EMPTY else PageLiveData.NORMAL, result)
        }

        override fun onFail(code: Int, msg: String?) {
            postError()
        }

        private fun postError() {
            // The ERROR state carries no data, so observers get null content on any failure.
            liveData.value = DataWrap<ArrayList<MonthLessonEntity>>(PageLiveData.ERROR, null)
        }

    }
}
