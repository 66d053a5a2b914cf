/*
 * Starts course requests and gives each caller a fresh LiveData that the matching callback fills
 * when the response arrives. Listing courses also starts a separate refresh of the downloading
 * count. Both recycle operations go through dragCourse and differ only in the request they pass
 * in. Each call returns its own LiveData, so callers must observe the one they got back.
 */
package com.zenletia.galtabex.main.mycourse.course.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.util.RxUtils
import io.reactivex.Observable

class MyCourseRepository {

  fun loadMyCourseListByType(params: Map<String, String>): LiveData<DataWrap<CommonListEntity<Course>>> {
    val liveData = MutableLiveData<DataWrap<CommonListEntity<Course>>>()
    // This is a separate call, and its result goes through DownloadFileUtils rather than the
    // LiveData returned here.
    setDownloadingCount()
    BaseRequestHelper.sendRequestWithListener(
            RequestHelper.getTeachRequest().getCourseList(params),
            LoadCourseListCallback(params, liveData)
    )
    return liveData
  }

  fun removeCourseRecycled(course: Course): LiveData<DataWrap<Course>> {
    val removeCourseRecycled = RequestHelper.getTeachRequest().addRecycledCourse(course.courseId, course.orderNo)
    return dragCourse(course, removeCourseRecycled)
  }

  fun addCourseRecycled(course: Course): LiveData<DataWrap<Course>> {
    val addCourseRecycled = RequestHelper.getTeachRequest().cancelRecycledCourse(course.courseId, course.orderNo)
    return dragCourse(course, addCourseRecycled)
  }

  private fun dragCourse(
          course: Course,
          flowable: Observable<BaseApi<String>>
  ): MutableLiveData<DataWrap<Course>> {
    // On success the callback sends back the same course it was given.
    val liveData = MutableLiveData<DataWrap<Course>>()
    BaseRequestHelper.sendRequestWithListener(
            flowable,
            CourseActionCallback(liveData, course)
    )
    return liveData
  }


  private fun setDownloadingCount() {
    RxUtils.subscribeCallback(DownloadingCountTask())
  }
}
