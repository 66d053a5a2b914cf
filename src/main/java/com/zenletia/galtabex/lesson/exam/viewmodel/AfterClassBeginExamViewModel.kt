/*
 * Backs the screen shown before an after-class exam begins. It reads the stage test, course,
 * lesson and entrance from the page intent. It fetches exam info when load() is called and submits
 * the exam application through ExamRepository. Each intent value is read lazily on first access
 * and then kept. If intent is still null at that moment, the value stays null for good, and later
 * intent changes are never seen.
 */
package com.zenletia.galtabex.lesson.exam.viewmodel

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.lesson.exam.bean.ExamApplyResponseBean
import com.zenletia.galtabex.lesson.exam.bean.ExamInfo
import com.zenletia.galtabex.lesson.exam.repository.ExamRepository
import com.zenletia.galtabex.lesson.purchased.bean.StageTest

class AfterClassBeginExamViewModel : PageViewModel() {

    private val stageTestLazy by lazy {
        intent?.getSerializableExtra("stage_test") as? StageTest
    }
    private val courseIdLazy by lazy {
        intent?.getStringExtra("course_id")
    }
    private val lessonIdLazy by lazy {
        intent?.getStringExtra("lesson_id")
    }
    private val entranceLazy by lazy {
        intent?.getStringExtra("entrance")
    }

    private val repository: ExamRepository = ExamRepository()
    private val examParams = SingleLiveEvent<String>()
    /**
     * Each value emitted on examParams triggers getExamInfo with it; load() emits a null exam
     * ID when there is no stage test.
     */
    val examInfoLiveData: LiveData<ExamInfo> = transformSingleParamAndSplitLiveData(examParams,
            pageLiveData) {
        repository.getExamInfo(it)
    }

    val stageTest: StageTest?
        get() = stageTestLazy // 阶段考试信息

    val courseId: String?
        get() = courseIdLazy // 课程ID

    val lessonId: String?
        get() = lessonIdLazy // 课节ID

    /**
     * Private because applyExam is its only reader.
     */
    private val entrance: String?
        get() = entranceLazy // 考试入口，相关入口统计

    fun getApplyLiveData(): SingleLiveEvent<ExamApplyResponseBean> = repository.getApplyLiveData()

    /**
     * 入口
     */
    fun load() {
        // 开始获取考试信息
        examParams.value = stageTest?.examId
    }

    /**
     * 申请考试
     */
    fun applyExam() {
          // Any argument may be null; with no stage test, for example, the exam, stage test and
          // subject IDs are all passed as null.
          repository.applyExam(courseId,stageTest?.examId,lessonId,stageTest?.stageTestId,stageTest?.subjectId,entrance)
    }
}
