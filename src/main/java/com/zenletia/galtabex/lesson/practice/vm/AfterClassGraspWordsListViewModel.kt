/*
 * Loads pages of words still to be mastered after class. getGraspWords builds a request map and
 * posts it to graspWordsParams. graspWordsRequestList passes that map, together with pageLiveData,
 * to the repository call and hands each result's page to onRequestSuccess.
 */
package com.zenletia.galtabex.lesson.practice.vm

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem
import com.zenletia.galtabex.lesson.practice.repository.AfterClassGraspWordsRepository
import java.util.HashMap

/**
 * 课后-待掌握词汇
 */
class AfterClassGraspWordsListViewModel : LoadMoreViewModel() {

    /**
     * Carries each request map, which graspWordsRequestList reads alongside pageLiveData.
     */
    private val graspWordsParams = SingleLiveEvent<MutableMap<String, String>>()

    private val repository = AfterClassGraspWordsRepository()

    val graspWordsRequestList: LiveData<CommonListEntity<WrongWordItem>> = transformMultipleParamAndSplitLiveData(
            graspWordsParams,
            pageLiveData,
            repositoryRealization = {
                repository.getGraspWordsList(it)
            }, callBack = {
        onRequestSuccess(it.page, it.page.pageNum)
    })

    /**
     * create paging params
     */
    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> {
        // Both values are strings: page 2 with a page size of 20 gives pageSize "20" and pageNum
        // "2".
        return hashMapOf("pageSize" to "${getPageSize()}",
                "pageNum" to "$pageNumber")
    }

    fun getGraspWords(courseId: String, pageNumber: Int) {
        // courseId is added after the paging keys, so the posted map holds pageSize, pageNum and
        // courseId.
        val params = createParamsMap(pageNumber).apply {
            set("courseId", courseId)
        }
        graspWordsParams.setValue(params)
    }

}
