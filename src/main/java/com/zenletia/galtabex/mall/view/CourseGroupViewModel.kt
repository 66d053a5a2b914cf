/*
 * Turns each group id pushed into loadSignal into a repository request for the current page
 * through switchMap. It then publishes the result's state to pageLiveData and hands the course
 * list to observers. initLoad resets the paging data before signalling, so a refresh starts over,
 * while loadMore keeps the current page position.
 */
package com.zenletia.galtabex.mall.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.common.orElse
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.MallRepository

class CourseGroupViewModel : LoadMoreViewModel() {
    private val repository = MallRepository()
    private val loadSignal = SingleLiveEvent<Int>()

    fun loadMore(groupId: Int) {
        loadSignal.value = groupId
    }

    fun initLoad(groupId: Int) {
        resetLoadMoreData()
        loadSignal.value = groupId
    }

    val courseList: LiveData<ArrayList<Course>> = Transformations.map(
            Transformations.switchMap(loadSignal) {
                 // nextPageNumber and pageSize are read each time a signal arrives, so every
                 // request uses the paging state current at that moment.
                 repository.loadCourseGroup(it, nextPageNumber, pageSize)
            }) {

        pageLiveData.value = it.state

        if (it.state != PageLiveData.ERROR) {
            // Paging is updated only on non-error results. The page number defaults to 0 when the
            // response has no page.
            onRequestSuccess(it.data?.page, it.data?.page?.pageNum.orElse(0))
        }
        // May be null when data or its list is missing. The fragment's observer skips null lists.
        return@map it.data?.list
    }

}
