package com.zenletia.galtabex.main.mycourse.todaylesson.vm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.network.base.transformRequest
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson
import com.zenletia.galtabex.main.mycourse.todaylesson.repository.TodayLessonRepository
import com.zenletia.galtabex.ServerClock

/**
 * The day's timetable, grouped by start time; an empty day marks the page EMPTY.
 */
class TodayLessonViewModel : BaseViewModel() {
    private val repository = TodayLessonRepository()
    private val loadTrigger = MutableLiveData<Long>()

    val dayLessons: LiveData<ArrayList<DayLesson>> = transformRequest(loadTrigger) { repository.loadTodayLesson() }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        loadTodayLesson()
    }

    fun loadTodayLesson() {
        loadTrigger.value = ServerClock.getCurrentTimeMillis()
    }

    /**
     * The first start time that has not passed yet, or the last one when all have passed.
     */
    fun findSelectedIndex(list: List<DayLesson>): Int {
        val now = ServerClock.getCurrentTimeMillis()
        val index = list.indexOfFirst { (it.begin ?: 0L) >= now }
        return if (index >= 0) index else (list.size - 1).coerceAtLeast(0)
    }
}
