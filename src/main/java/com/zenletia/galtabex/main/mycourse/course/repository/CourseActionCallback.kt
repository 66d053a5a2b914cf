/*
 * Turns the result of a course request into a single update on the given LiveData, and that update
 * always carries the close-dialog status.
 */
package com.zenletia.galtabex.main.mycourse.course.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

class CourseActionCallback(private val liveData: MutableLiveData<DataWrap<Course>>, private val course: Course) : ResultCallback<String> {
  override fun onSuccess(data: String) {
    liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG, course)
  }

  override fun onFail(code: Int, message: String?) {
    // On failure the course is left out, so observers tell failure from success by the null
    // payload.
    liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG, null)
  }
}
