/*
 * Loads the practice list for a lesson. getExamList wraps the lesson id in a map and posts it to
 * paramsEvent. examList is derived from that event and pageLiveData through
 * transformSingleParamAndSplitLiveData, with repository.getPracticeList as the loader. Callers
 * observe getExamListLiveData and then call getExamList.
 */
package com.zenletia.galtabex.lesson.afterClass.vm

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.calendar.repository.CalendarRepository
import com.zenletia.galtabex.lesson.afterClass.model.Exe

class TaskExamListViewModel : BaseViewModel() {

    private val paramsEvent = SingleLiveEvent<MutableMap<String, String>>()
    private val repository: CalendarRepository = CalendarRepository()

    private val examList: LiveData<Exe> =
            transformSingleParamAndSplitLiveData(paramsEvent, pageLiveData) { params -> repository.getPracticeList(params) }

    fun getExamListLiveData(): LiveData<Exe> {
        return examList
    }


    fun getExamList(lessonId: String) {
        val params = HashMap<String, String>()
        params["lessonId"] = lessonId
        paramsEvent.value = params
    }
}
