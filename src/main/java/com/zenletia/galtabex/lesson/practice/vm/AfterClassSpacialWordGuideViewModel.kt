/*
 * Loads a course's word-training statistics for the guide and result screens. loadData builds a
 * params map from the course id and posts it to statisticsParams, and statistics answers each
 * posted map with a new repository request. The id comes from setCourseId or loadStatistics, or
 * else from the intent's "course_id" extra.
 */
package com.zenletia.galtabex.lesson.practice.vm

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.practice.model.SpacialWordStatistics
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticeRepository

/**
 * 单词专项训练的引导页和结果页：加载训练统计
 */
class AfterClassSpacialWordGuideViewModel : BaseViewModel() {

    private val repository = AfterClassPracticeRepository()

    private val statisticsParams = SingleLiveEvent<Map<String, String>>()

    private var courseId: String? = null

    /**
     * Each map posted to statisticsParams goes to repository.getWordStatistics, and pageLiveData
     * is passed alongside it.
     */
    val statistics: LiveData<SpacialWordStatistics> =
            transformSingleParamAndSplitLiveData(statisticsParams, pageLiveData) { params ->
                repository.getWordStatistics(params)
            }

    /**
     * Only stores the id. Nothing loads until loadData, loadStatistics or refresh runs.
     */
    fun setCourseId(courseId: String) {
        this.courseId = courseId
    }

    fun loadStatistics(courseId: String?) {
        this.courseId = courseId
        loadData()
    }

    fun loadData() {
        // A screen's first resume comes before its delayed init hands over the course: that is the screen's own.
        statisticsParams.value = mapOf("courseId" to (courseId ?: intent?.getStringExtra("course_id") ?: ""))
    }

    /**
     * Posts the same params again, so the statistics request runs once more.
     */
    fun refresh() {
        loadData()
    }
}
