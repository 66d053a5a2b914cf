/*
 * Fetches spread activity items one page at a time and turns each result into a page state. Each
 * success stores the response and sets NORMAL or EMPTY, each failure sets ERROR, and
 * getSpreadLists returns the stored items.
 */
package com.zenletia.galtabex.spread.vm

import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.spread.bean.SpreadItem

class SpreadListViewModel : LoadMoreViewModel() {

    /**
     * Only the latest successful response is kept, and each success replaces it, so the list holds
     * one page's items rather than all pages loaded so far.
     */
    private var listEntity: CommonListEntity<SpreadItem>? = null

    private fun refreshPageLiveData() {
        pageLiveData.value =
            if (listEntity?.list?.isNotEmpty() == true) PageLiveData.NORMAL else PageLiveData.EMPTY
    }

    fun loadNextPage() {
        loadSpreadItems(nextPageNumber, pageSize)
    }

    fun loadSpreadItems(pageNumber: Int = 1, size: Int = pageSize) {
        BaseRequestHelper.sendRequestWithListener(
            RequestHelper.commonRequest.getSpreadActivityList(pageNumber, size),
            object : ResultCallback<CommonListEntity<SpreadItem>> {
                override fun onSuccess(data: CommonListEntity<SpreadItem>?) {
                    // A null payload changes nothing and leaves the page state as it was.
                    data?.let {
                        onRequestSuccess(it.page, pageNumber)
                        listEntity = it
                        refreshPageLiveData()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    pageLiveData.value = PageLiveData.ERROR
                }
            })
    }

    fun getSpreadLists() = listEntity?.list ?: arrayListOf<SpreadItem>()
}
