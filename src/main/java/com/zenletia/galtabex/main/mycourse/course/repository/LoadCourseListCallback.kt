/*
 * Maps a course-list response onto page states on the LiveData: ERROR for a failure or a null
 * body, EMPTY for an empty list, otherwise NORMAL with the list.
 */
package com.zenletia.galtabex.main.mycourse.course.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

class LoadCourseListCallback(
        val params: Map<String, String>,
        val liveData: MutableLiveData<DataWrap<CommonListEntity<Course>>>
) : ResultCallback<CommonListEntity<Course>> {
  override fun onSuccess(data: CommonListEntity<Course>?) {
    if (data != null) {
      //没有数据状态
      val isEmpty = !data.isListNotEmpty()
      // Tags the list with the page it was requested for, taken from the pageNum parameter or 1
      // when that key is missing, e.g. "3" gives page 3.
      data.setCurrentPageNumber(params["pageNum"]?.toInt() ?: 1)
      // An empty page carries null rather than the empty list.
      val liveData = DataWrap<CommonListEntity<Course>>(if (isEmpty) PageLiveData.EMPTY else PageLiveData.NORMAL, if (isEmpty) null else data)
      this.liveData.value = liveData
    } else {
      postError()
    }
  }

  private fun postError() {
    liveData.value = DataWrap(PageLiveData.ERROR, null)
  }

  override fun onFail(code: Int, message: String?) {
    postError()
  }

}
