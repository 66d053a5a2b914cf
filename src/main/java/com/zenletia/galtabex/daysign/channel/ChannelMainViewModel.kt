/*
 * Holds the state for a channel screen: a paged list and a header, each driven by a request
 * LiveData that callers set. loadDaySignMainByPageNumber and loadHeaderData only store parameters.
 * listLiveData and headerLiveData derive their results from those parameters and pageLiveData,
 * through library helpers that call the repository.
 */
package com.zenletia.galtabex.daysign.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel

class ChannelMainViewModel : LoadMoreViewModel() {

    private val repository by lazy { ChannelRepository() }

    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()
    private val headerParamsData = MutableLiveData<Int>()

    val showTitleLiveData = MutableLiveData<String>()

    /**
     * Builds a fresh map on each request from the inherited pageSize; with pageNumber 3 it holds
     * pageNum "3" plus pageSize.
     */
    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> = hashMapOf<String, String>()
            .apply {
                put("pageSize", pageSize.toString())
                put("pageNum", pageNumber.toString())
            }



    /**
     *  社区里关注
     */
    fun followMe(content: Int, type: Int): LiveData<String> = repository.followMe(content, type)

    fun loadDaySignMainByPageNumber(channelId: String, pageNumber: Int) {
        val createParamsMap = createParamsMap(pageNumber)
        createParamsMap["channelId"] = channelId
        paramsLiveData.value = createParamsMap
    }

    val listLiveData = transformMultipleParamAndSplitLiveData(paramsLiveData, pageLiveData, { it -> repository.loadDaySignMainList(it) }) {
        // A non-null result reports its page and that page's pageNum to onRequestSuccess; a null
        // result reports nothing.
        it?.let { onRequestSuccess(it.page, it.page.pageNum) }
    }

    fun loadHeaderData(channelId: Int) {
        // The header is keyed by an Int channel id, while the list takes the id as a String.
        headerParamsData.value = channelId
    }

    fun showTitle(titleName: String) {
        showTitleLiveData.value = titleName
    }

    val headerLiveData = transformSingleParamAndSplitLiveData(headerParamsData, pageLiveData, { repository.loadDaySignMainInfo(it) })
}
