/*
 * A Gson-mapped month timetable entry: a day timestamp plus that day's lesson groups. It flattens
 * the groups into one lesson list for the calendar view model.
 */
package com.zenletia.galtabex.calendar.daycreate

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity

/**
 * [com.zenletia.galtabex.calendar.daycreate.MonthLessonEntity]
 *
 * description:包含具体时间的月课表信息
 */
data class MonthLessonEntity(
    @SerializedName("day")
    val day: Long,
    @SerializedName("dailyLessonList")
    val dailyLessonList: ArrayList<DayLesson>
) {

    /**
     * 获取课表列表
     */
    fun getLessonEntities(): ArrayList<DayLessonEntity> {
        val mTempLessonEntityList = ArrayList<DayLessonEntity>()
        // Appends each group's lessons, in order, to a new list; groups whose lessonList is null
        // are skipped, so having no groups yields an empty list.
        dailyLessonList.forEach {
            it.lessonList?.apply {
                mTempLessonEntityList.addAll(this)
            }
        }
        return mTempLessonEntityList
    }
}
