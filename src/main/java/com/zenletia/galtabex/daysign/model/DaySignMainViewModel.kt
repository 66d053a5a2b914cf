/*
 * Drives the paged daily check-in screen. Calling loadDaySignMainByPageNumber puts a new
 * page-parameter map into paramsLiveData. That map, together with pageLiveData inherited from
 * LoadMoreViewModel, is handed to transformMultipleParamAndSplitLiveData, whose lambda calls
 * repository.loadDaySignMainData. Results appear on orderEntityLiveData. Each non-null result
 * passes its page back to onRequestSuccess so paging state stays current. Title display, liking
 * and submitting a check-in delegate directly to repositories.
 */
package com.zenletia.galtabex.daysign.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.challenge.activitydata.SignRepository
import com.zenletia.galtabex.daysign.bean.DaySignInfoEntity
import com.zenletia.galtabex.daysign.repository.DaysignRepository

/**
 * Des: 学习打卡总模块的ViewModel
 */
class DaySignMainViewModel : LoadMoreViewModel() {


    private val repository: DaysignRepository by lazy { DaysignRepository() }
    //打卡详情liveData分页请求参数
    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()


    /**
     * pageSize comes from LoadMoreViewModel, and pageNumber defaults to 1. For example, a pageSize
     * of 20 and pageNumber 3 give {"pageSize":"20","pageNum":"3"}, both as strings.
     */
    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNumber.toString()
        return map
    }


    /**
     * 当前页签的标题
     */
    val showTitleLiveData = MutableLiveData<String>()

    /**
     * 打卡列表的liveData
     */
    val orderEntityLiveData: LiveData<DaySignInfoEntity> = transformMultipleParamAndSplitLiveData(
            paramsLiveData,
        pageLiveData,
        repositoryRealization = { params ->
            repository.loadDaySignMainData(params)
        },
        callBack = { data ->
            data?.apply {
                //每次请求返回后刷新分页状态
                this@DaySignMainViewModel.onRequestSuccess(page, page.pageNum)
            }
        }
    )


    /**
     * 根据当前需要获取的页码,获取列表
     */
    fun loadDaySignMainByPageNumber(pageNumber: Int) {

        // Setting value must happen on the main thread. Each call replaces the whole map, and that
        // change is what triggers a new request.
        paramsLiveData.value =
            createParamsMap(
                pageNumber
            )


    }


    /**
     * 点赞的liveData
     */
    fun sayGood(studyId: Int, selfVote: Boolean): MutableLiveData<String> {

        // Each call returns the LiveData produced by SignRepository, so the caller must observe it
        // to get the like result.
        return SignRepository.sayTargetLikeGood(studyId, selfVote)

    }


    fun showTitle(titleName: String) {
        showTitleLiveData.value = titleName
    }


    //提交打卡
    fun submitDaySign(content: String): LiveData<DataWrap<String>> {

        // The caller observes the returned LiveData for the DataWrap result of the submission.
        return repository.submitDaysign(content)
    }


}
