/*
 * Drives a paged day-sign list screen and a show-title flag, and forwards likes through
 * ClickLikeDelegate. loadDaySignListByPageNumber stores the page parameters in daySignListRequest.
 * daysignListLiveData derives its result from that request through a library helper that calls the
 * repository. The success callback reads the page number back out of that same request map.
 */
package com.zenletia.galtabex.daysign.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.challenge.activitydata.ClickLikeDelegate
import com.zenletia.galtabex.challenge.activitydata.SignRepository
import com.zenletia.galtabex.daysign.bean.DaySignListEntity
import com.zenletia.galtabex.daysign.repository.DaysignRepository

class DaySignListViewModel : LoadMoreViewModel(), ClickLikeDelegate {

    private val repository by lazy { DaysignRepository() }

    private val daySignListRequest = MutableLiveData<MutableMap<String, String>>()

    val showTitleLiveData = MutableLiveData<Boolean>()

    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> = hashMapOf<String, String>()
            .apply {
                put("pageSize", pageSize.toString())
                put("pageNum", pageNumber.toString())
            }

    fun loadDaySignListByPageNumber(pageNumber: Int) {
        daySignListRequest.value = createParamsMap(pageNumber)
    }

    val daysignListLiveData: LiveData<DaySignListEntity> = transformMultipleParamAndSplitLiveData(daySignListRequest, pageLiveData, { repository.loadDaySignListData(it) }, {
        // The history comes without paging data, so the page loaded is the one last requested and
        // the list counts as complete.
        onRequestSuccess(null, daySignListRequest.value?.get("pageNum")?.toInt() ?: 1)
    })

    override fun sayGood(studyId: Int, selfVote: Boolean): MutableLiveData<String> {
        // Likes go straight to the SignRepository object, not to this view model's repository.
        return SignRepository.sayTargetLikeGood(studyId, selfVote)
    }

    /**
     * 是否显示标题
     */
    fun showTitle(show: Boolean) {
        // This parses as (value == true) == show, so a null value counts as false: the first
        // showTitle(false) returns without posting, and repeats of the current value are dropped.
        if (showTitleLiveData.value == true == show) return
        showTitleLiveData.value = show
    }
}
