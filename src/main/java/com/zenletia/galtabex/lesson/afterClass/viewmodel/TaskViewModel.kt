/*
 * Drives the daily task page. Each load method writes a course id or parameter map into its own
 * trigger LiveData, and transformRequest maps that trigger to a repository call whose result is
 * exposed as a separate LiveData. There are four such pipelines: single-day tasks, activities,
 * recommended tasks and the listening system. The repository's original single-day data is also
 * exposed directly, and checkShowEmptyPage combines the current results of three of the pipelines.
 */
package com.zenletia.galtabex.lesson.afterClass.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.network.base.transformRequest
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskItem
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem
import com.zenletia.galtabex.lesson.afterClass.model.CourseDailyTaskActivity
import com.zenletia.galtabex.calendar.repository.CalendarRepository

class TaskViewModel : BaseViewModel() {

    private val repository = CalendarRepository()
    val singleDateParamLiveData = MutableLiveData<String>()

    // 单日计划数据
    var singleDayLiveData: LiveData<ArrayList<CalendarTaskSingleItem>> =
        transformRequest(singleDateParamLiveData) {
            return@transformRequest repository.getSingleDayState(it)
        }

    /**
     * Exposes the repository's singleDayOriginalLiveData directly; nothing in this class writes it
     * or ties it to singleDateParamLiveData.
     */
    fun getSingleDayOriginalLiveData(): MutableLiveData<CalendarTaskItem> = repository.singleDayOriginalLiveData

    //活动数据
    private val activityAction = SingleLiveEvent<String>()
    val activityLiveData: LiveData<ArrayList<CourseDailyTaskActivity>> =
        transformRequest(activityAction) { courseId ->
            return@transformRequest repository.loadActivity(courseId)
        }

    /**
     * 判断是否需要显示空页面
     */
    fun checkShowEmptyPage() = (
        activityLiveData.value.isNullOrEmpty() &&
        singleDayLiveData.value.isNullOrEmpty() &&
        recommendDailyTaskLiveData.value.isNullOrEmpty()
    )

    //推荐任务action
    private val recommendDailyTaskAction = SingleLiveEvent<String>()
    val recommendDailyTaskLiveData: LiveData<ArrayList<CalendarTaskSingleItem>> =
        transformRequest(recommendDailyTaskAction) { courseId ->
            return@transformRequest repository.getDailyRecommendTask(courseId)
        }

    fun loadActivity(courseId: String) {
        activityAction.value = courseId
    }

    //某一日的任务状态
    @SuppressLint("SimpleDateFormat")
    fun requestSingleDayData(courseId: String) {
        // The string lands in singleDateParamLiveData, which singleDayLiveData passes to
        // repository.getSingleDayState.
        singleDateParamLiveData.value = courseId
    }

    fun loadRecommendDailyTask(courseId: String) {
        recommendDailyTaskAction.value = courseId
    }

    /**
     * 听课系统请求参数
     */
    private val requestActivityParams = MutableLiveData<Map<String, String>>()

    /**
     * 听课系统数据
     */
    val listenSystemLiveData: LiveData<KcListenSystemEntity> = transformRequest(requestActivityParams) {
        // Each map set by getMiniProgramSystem is passed whole to repository.getKcListenSystem.
        return@transformRequest repository.getKcListenSystem(it)
    }

    /**
     * 请求小程序听课系统数据
     *
     * @param courseId String
     * @param miniProgramId String
     */
    fun getMiniProgramSystem(courseId: String, miniProgramId: String) {
        // A new map with the keys courseId and miniProgramId is set on every call, so repeating
        // the same ids still triggers another request.
        requestActivityParams.value = hashMapOf("courseId" to courseId, "miniProgramId" to miniProgramId)
    }
}
