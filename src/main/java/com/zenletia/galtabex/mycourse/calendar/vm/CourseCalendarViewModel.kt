/*
 * Drives the course calendar screen. A month selection is turned into a start/end millisecond
 * range, and that range is loaded through the repository. A day selection filters the loaded month
 * down to that day's lessons. Callers feed dates in through switchMonthDateTime and
 * switchDayLesson, and the derived lists follow through Transformations.map. preDateTime remembers
 * whichever date was selected last.
 */
package com.zenletia.galtabex.mycourse.calendar.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.calendar.daycreate.MonthLessonEntity
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity
import com.zenletia.galtabex.main.mycourse.calendar.repository.CourseCalendarRepository
import hirondelle.date4j.DateTime
import java.util.TimeZone

class CourseCalendarViewModel : BaseViewModel() {

    /**
     * 延迟创建的课表仓库
     */
    private val repository by lazy { CourseCalendarRepository() }

    /**
     * 日期转换为请求参数
     */
    private val switchMonthDateTimeLiveData = MutableLiveData<DateTime>()
    private val paramsLiveData: LiveData<Map<String, String>> = Transformations.map(switchMonthDateTimeLiveData) {
        preDateTime = it
        // Only the year and month of the chosen date shape the range; the day is kept only through
        // preDateTime.
        val begin = DateTime.forDateOnly(it.year, it.month, 1)
        var tempMonth = it.month + 1
        var tempYear = it.year
        // For example, 2024-12-15 gives begin 2024-12-01; month 13 rolls over, so end is
        // 2025-01-01. Both are taken as midnight in the default time zone.
        if (tempMonth > 12) {
            tempYear += 1
            tempMonth = 1
        }
        val end = DateTime.forDateOnly(tempYear, tempMonth, 1)
        HashMap<String, String>().apply {
            set("startTime", begin.getMilliseconds(TimeZone.getDefault()).toString())
            set("endTime", end.getMilliseconds(TimeZone.getDefault()).toString())
        }
    }

    /**
     * 获取月课表列表
     */
    val monthListLiveData = transformSingleParamAndSplitLiveData(paramsLiveData,
            pageLiveData, {
        // The range map is passed to the repository each time paramsLiveData emits.
        repository.loadMonthLessonList(it)
    })

    /**
     * 日期选择: 需要换算到对应日期的课表列表
     */
    val dayLessonListFromMonthListLiveData = Transformations.map(monthListLiveData) { monthList ->
        selectDayLessonListFromMonthListByDateTime(monthList, getSelectDateTime())
    }

    /**
     * 根据日期，获取对应课表
     */
    private val switchDayDateTimeLiveData = MutableLiveData<DateTime>()
    /**
     * Reads whatever month list is currently held, without waiting for a load. Before any month
     * has loaded, this yields an empty list.
     */
    val dayLessonListFromDateTimeLiveData = Transformations.map(switchDayDateTimeLiveData) {
        preDateTime = it
        selectDayLessonListFromMonthListByDateTime(monthListLiveData.value, it)
    }

    /**
     * Converts each entry's day millis to a local date and compares year, month and day. Lessons
     * of all matching entries are appended in order. A null month list gives an empty result.
     */
    private fun selectDayLessonListFromMonthListByDateTime(entity: ArrayList<MonthLessonEntity>?, selectDateTime: DateTime): ArrayList<DayLessonEntity> {
        val mTempLessonEntityList = ArrayList<DayLessonEntity>()
        entity?.apply {
            forEach { monthLessonEntity ->
                val tempDate = DateTime.forInstant(monthLessonEntity.day, TimeZone.getDefault())
                if (selectDateTime.year == tempDate.year && selectDateTime.month == tempDate.month && selectDateTime.day == tempDate.day) {
                    mTempLessonEntityList.addAll(monthLessonEntity.getLessonEntities())
                }
            }
        }
        // An empty result sets the shared page state to EMPTY; nothing in this method sets it
        // back.
        if (mTempLessonEntityList.isEmpty()) {
            pageLiveData.value = PageLiveData.EMPTY
        }
        return mTempLessonEntityList
    }

    /**
     * 当前月课表列表，没有数据时返回空列表
     */
    fun getMonthList() = monthListLiveData.value ?: arrayListOf()

    /**
     * 最近一次选择的日期
     */
    private var preDateTime = getSelectDateTime()
    fun getPreDateTime(): DateTime = preDateTime

    /**
     * Falls back to today in the default time zone until a month has been chosen; picking a day
     * does not change this value.
     */
    fun getSelectDateTime() = switchMonthDateTimeLiveData.value ?: DateTime.today(TimeZone.getDefault())

    /**
     * 日期选择,切换到对应日期的课表
     */
    fun switchDayLesson(date: DateTime) {
        switchDayDateTimeLiveData.value = date
    }

    /**
     * 月选择，请求对应月课表列表
     */
    fun switchMonthDateTime(date: DateTime = DateTime.today(TimeZone.getDefault())) {
        // With no argument, this requests the current month.
        switchMonthDateTimeLiveData.value = date
    }
}
