/*
 * Turns course page requests into LiveData streams of comments, teachers, sorted lessons and
 * private-server lessons. Each load method writes to a parameter LiveData. A paired LiveData,
 * built from that parameter, pageLiveData and a CourseSaleRepository call, exposes the result.
 * Only the latest lesson request is remembered, for getCourseType. The load methods assign values
 * on the main thread's terms (setValue), so they must be called there.
 */
package com.zenletia.galtabex.course.sale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.course.ui.CourseFragment
import com.zenletia.galtabex.course.ui.PrivateServerLessonEntity
import com.zenletia.galtabex.course.repository.CourseSaleRepository
import com.zenletia.galtabex.lesson.lessondetail.bean.SortTypeList
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Teacher

class CourseViewModel : PageViewModel() {
    private val repository: CourseSaleRepository = CourseSaleRepository()
    /**
     * Set only by loadCourseLesson; stays null until that method runs.
     */
    private var preRequestParams: CourseFragment.CourseLessonRequest? = null

    private val courseCommentParamsLiveData = MutableLiveData<MutableMap<String, String>>()

    val courseCommentLiveData: LiveData<CommonListEntity<LessonComment>> =
        transformMultipleParamAndSplitLiveData(courseCommentParamsLiveData,
                pageLiveData, {
            repository.getCourseComments(it)
        })

    /**
     * Created during construction, because the next initializer already reads it.
     */
    private val courseTeacherIdsLiveData by lazy { TeacherIdsLiveDataFactory() }
    val courseTeacherLiveData: LiveData<CommonListEntity<Teacher>> =
        transformSingleParamAndSplitLiveData(courseTeacherIdsLiveData,
                pageLiveData) {
            repository.getCourseTeachers(it)
        }

    private val kebiaoRequestParamsLiveData by lazy { CourseLessonParamsFactory() }

    val sortTypeLessonLiveData: LiveData<List<SortTypeList>> =
        transformSingleParamAndSplitLiveData(kebiaoRequestParamsLiveData,
                pageLiveData) {
            repository.getSortTypeLessons(it)
        }

    private val privateServerParamsLiveData by lazy { PrivateServerParamsFactory() }

    val privateServerCourseLessonLiveData: LiveData<ArrayList<PrivateServerLessonEntity>> =
        transformSingleParamAndSplitLiveData(privateServerParamsLiveData,
                pageLiveData) {
            repository.getPrivateServerLessons(it)
        }


    /**
     * 返回class_type
     */
    fun getCourseType() = preRequestParams?.lessonType ?: 1

    /**
     * Falls back to 0 until a comment page carrying page info has arrived.
     */
    fun getCommentTotalCount(): Int = courseCommentLiveData.value?.page?.totalCount ?: 0

    /**
     * Repeating the same courseId writes nothing, so no reload happens. A new id restarts at page
     * 1 with 5 comments. For example, calls with "a", "a", "b" emit only twice.
     */
    fun loadCourseComment(courseId: String) {
        val curParams = courseCommentParamsLiveData.value
        if (courseId != curParams?.get("courseId")) {
            val params = HashMap<String, String>()
            params["courseId"] = courseId
            params["pageSize"] = "5"
            params["pageNum"] = "1"
            courseCommentParamsLiveData.value = params
        }
    }

    /**
     * Emits on every call, even when the id is unchanged.
     */
    fun loadPrivateServerCourseLesson(courseId: String) {
        privateServerParamsLiveData.value = courseId


    }

    /**
     * Unlike loadCourseComment, every call emits and replaces the remembered request, so
     * getCourseType follows the latest one.
     */
    fun loadCourseLesson(courseId: String, needAuditionList: Int = 1) {
        val params = CourseFragment.CourseLessonRequest(courseId, needAuditionList)
        preRequestParams = params
        kebiaoRequestParamsLiveData.value = params

    }

    /**
     * An id string equal to the current one is ignored, so the teacher list is not requested
     * again.
     */
    fun loadCourseTeacher(teacherIds: String) {
        if (teacherIds != courseTeacherIdsLiveData.value) {
            courseTeacherIdsLiveData.value = teacherIds
        }
    }
}
