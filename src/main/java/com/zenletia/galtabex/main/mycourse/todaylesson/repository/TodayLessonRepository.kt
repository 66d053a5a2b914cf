package com.zenletia.galtabex.main.mycourse.todaylesson.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.common.network.base.request
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson

/**
 * The day's timetable of the signed-in user (teaching host). A day without lessons comes back as an
 * EMPTY wrap without data.
 */
class TodayLessonRepository {

    fun loadTodayLesson(showLoading: Boolean = true): LiveData<DataWrap<ArrayList<DayLesson>>> =
        Transformations.map(RequestHelper.getTeachingRequest().getDailyLessons().request(showLoading)) { wrap ->
            if (wrap.state == PageLiveData.NORMAL && wrap.data.isNullOrEmpty()) DataWrap.empty(null) else wrap
        }

    /**
     * True when the day has lessons; false when it has none or the request fails.
     */
    fun loadTodayLessonState(): LiveData<Boolean> =
        Transformations.map(loadTodayLesson(false)) { wrap -> wrap.state == PageLiveData.NORMAL }
}
