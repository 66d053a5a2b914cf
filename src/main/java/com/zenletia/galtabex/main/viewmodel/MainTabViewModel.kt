/*
 * Drives a paged course list. refresh resets paging and fetches the first page, and loadMoreData
 * fetches nextPageNumber. Each result is flattened into a list of entries and group titles, and
 * its state is pushed to pageLiveData. Both paths report paging through onRequestSuccess, so the
 * LoadMoreViewModel base can track the next page. When groups are present, they replace the plain
 * course list.
 */
package com.zenletia.galtabex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.Transformations.switchMap
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.common.orElse
import com.zenletia.galtabex.home.CourseGroupTitle
import com.zenletia.galtabex.home.MainTabRepository
import com.zenletia.galtabex.home.Popup
import com.zenletia.galtabex.mall.model.Group

class MainTabViewModel : LoadMoreViewModel() {

    val adPopLiveData = SingleLiveEvent<Popup>()

    private val repository = MainTabRepository()

    private val loadAction = SingleLiveEvent<Int>()

    private val loadMoreAction = MutableLiveData<Int>()

    /**
     * 课程列表（第一页）
     */
    val courseListLiveData: LiveData<List<Any>?> = map(switchMap(loadAction) {
        repository.getFirstPage(it, pageSize)
    }) {

        pageLiveData.value = it.state
        // 首次加载第一页数据
        if (it.state == PageLiveData.EMPTY || it.state == PageLiveData.NORMAL) {
            // Reported as page 1 even for EMPTY, so paging state is set even when the first page
            // has no courses.
            onRequestSuccess(it.data?.second?.page, 1)
        }
        if (it.state == PageLiveData.NORMAL) {
            val list = mutableListOf<Any>()
            // The pair's first value leads the list and supplies the popup. The second value holds
            // paging, groups and courses.
            it.data?.let { tpl ->
                list.add(tpl.first)
                //有分组才显示
                val groupList = tpl.second.groupList
                if (null != groupList && groupList.isNotEmpty()) {
                    list.addAll(mergeList(groupList))
                } else {
                    // Without groups, a single title entry comes before the flat course list.
                    list.add(CourseGroupTitle("\u8bfe\u7a0b"))
                    list.addAll(tpl.second.list)
                }
                adPopLiveData.value = tpl.first.popupItem
            }
            list
        } else {
            null
        }
    }

    /**
     * 加载更多的课程列表
     */
    val firstPageLiveData: LiveData<List<Any>?> = map(switchMap(loadMoreAction) {
        //加载下一页数据
        repository.getCourse(it, nextPageNumber, pageSize)
    }) {

        pageLiveData.value = it.state
        if (it.state == PageLiveData.EMPTY || it.state == PageLiveData.NORMAL) {
            // Falls back to page 1 when the response carries no page number.
            onRequestSuccess(it.data?.page, it.data?.page?.pageNum.orElse(1))
        }
        if (it.state == PageLiveData.NORMAL) {

            val list = it.data?.list.orEmpty()
            val groupList = it.data?.groupList.orEmpty()

            val target = mutableListOf<Any>()
            // As on the first page, groups take precedence and the plain list is not added.
            if(groupList.isNotEmpty()) {
                target.addAll(mergeList(groupList))
            } else {
                target.addAll(list)
            }

            target
        } else {
            null
        }
    }


    fun refresh(wsType: Int) {
        // Paging is reset before the trigger, so later loadMoreData calls continue from the
        // freshly loaded first page.
        resetLoadMoreData()
        loadAction.value = wsType
    }

    /**
     * 加载更多
     */
    fun loadMoreData(wsType: Int) {
        loadMoreAction.value = wsType
    }


    /**
     * 分组标题和分组内商品列表线性拼接
     */
    private fun mergeList(source: List<Group>): List<Any> {
        // For groups A with items a1 and a2 and B with no items, the result is [title A, a1, a2,
        // title B]. A group with no items still keeps its title.
        val resultList = mutableListOf<Any>()
        val tempList = mutableListOf<Any>()
        source.forEach {
            resultList.add(CourseGroupTitle(it.typeName))
            if (resultList.addAll(it.list)) {
                tempList.add(it)
            }
        }

        return resultList
    }
}
