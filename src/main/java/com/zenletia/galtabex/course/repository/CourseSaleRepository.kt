/*
 * Repository for the course detail page. Each public method builds a call on the common request
 * object, runs it through request, and maps the payload with a small convert lambda. Most lambdas
 * pass the payload through; one keeps only orderNo and one only the list. Results arrive in fresh
 * LiveData of DataWrap as success, empty or error.
 */
package com.zenletia.galtabex.course.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.course.ui.CourseFragment
import com.zenletia.galtabex.course.ui.PlusCourseUpgradeEntity
import com.zenletia.galtabex.course.ui.PrivateServerLessonEntity
import com.zenletia.galtabex.lesson.lessondetail.bean.SortTypeList
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Teacher
import io.reactivex.Observable

/**
 * 课程详情页的请求：售卖信息、0元购、升级、评价、老师、课表、私教课
 */
class CourseSaleRepository {

    /**
     * A getter, not a stored value, so every use calls RequestHelper.getCommonRequest() again.
     */
    private val api get() = RequestHelper.getCommonRequest()

    /**
     * Every call returns a new LiveData. An empty list comes as EMPTY with the list still in it.
     */
    private fun <D, R> request(observable: Observable<BaseApi<D>>, convert: (D) -> R?): LiveData<DataWrap<R>> {
        val data = MutableLiveData<DataWrap<R>>()
        // value is set directly in the callbacks below, which LiveData allows only on the main
        // thread, so this relies on the callback arriving there.
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<D> {
            override fun onSuccess(entity: D?) {
                // A null entity, or a convert that returns null, gives success holding null rather
                // than empty or error.
                val result = entity?.let(convert)
                // Only a converted value that is an empty Collection counts as empty. A non-empty
                // list or any non-collection value is success.
                data.value = if (result is Collection<*> && result.isEmpty()) DataWrap.empty(result) else DataWrap.success(result)
            }

            override fun onFail(code: Int, message: String?) {
                // The server's code and message go into a KcErrorException with no cause, so
                // observers can read errorCode and errorMessage from it.
                data.value = DataWrap.error(exception = KcErrorException(code, message, null))
            }
        })
        // Returned at once, holding no value until one of the callbacks sets it.
        return data
    }

    fun getSaleCourseDetail(params: Map<String, String>): LiveData<DataWrap<SaleCourseEntity>> =
        request(api.getCourseIntro(params)) { it }

    fun getPayFree(goodsNo: String): LiveData<DataWrap<String>> =
        request(api.buyFreeLesson(mapOf("goodsNo" to goodsNo))) { it.orderNo }

    fun getPlusCourseUpgrade(goodsId: Int): LiveData<DataWrap<PlusCourseUpgradeEntity>> =
        request(api.getPlusPreBuy(goodsId)) { it }

    fun getCourseComments(params: Map<String, String>): LiveData<DataWrap<CommonListEntity<LessonComment>>> =
        request(api.getLessonComments(params)) { it }

    fun getCourseTeachers(teacherIds: String): LiveData<DataWrap<CommonListEntity<Teacher>>> =
        request(api.getTeachers(teacherIds)) { it }

    fun getSortTypeLessons(params: CourseFragment.CourseLessonRequest): LiveData<DataWrap<List<SortTypeList>>> =
        request(api.getSortTypeList(params.courseId, params.lessonType)) { it }

    fun getPrivateServerLessons(courseId: String): LiveData<DataWrap<ArrayList<PrivateServerLessonEntity>>> =
        request(api.getPersonLessonList(courseId)) { it.list }
}
