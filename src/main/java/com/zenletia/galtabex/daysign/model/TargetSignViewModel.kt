/*
 * Serves the full check-in record list with the same paging pattern. A page number written to
 * paramsLiveData flows through transformMultipleParamAndSplitLiveData. Its lambda builds the
 * request with RequestHelper.getWormHoleRequest().getCheckInUserRecord and loads it via
 * SignRepository.loadSignListData. Non-null results report their page to onRequestSuccess. The
 * result entity is then mapped down to its list for observers. Liking is provided through
 * ClickLikeDelegate.
 */
package com.zenletia.galtabex.daysign.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.challenge.activitydata.ClickLikeDelegate
import com.zenletia.galtabex.challenge.activitydata.SignRepository
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.daysign.bean.DaySignListBean

/**
 * Des: 全部打卡列表的ViewModel,可供Presenter或者Fragment中监听使用
 */
class TargetSignViewModel : LoadMoreViewModel() , ClickLikeDelegate{




    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()
    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNumber.toString()
        return map
    }


    /**
     * 打卡列表的分页数据,列表取出后是一个nullable的集合
     */
    private val userRecordEntityLiveData: LiveData<CommonListEntity<DaySignListBean>>
    /**
     * Observers get only the list, which is null whenever the entity or its list is null.
     */
    val allSignListLiveData: LiveData<ArrayList<DaySignListBean>?>

    /**
     * paramsLiveData is declared above this block, so it is already initialized when it is passed
     * in here. Moving its declaration below init would pass null instead.
     */
    init {

        userRecordEntityLiveData = transformMultipleParamAndSplitLiveData(
            paramsLiveData,
            pageLiveData,
            repositoryRealization = { params ->
                SignRepository.loadSignListData(
                    RequestHelper.getWormHoleRequest().getCheckInUserRecord(
                        params
                    )
                )

            },
            callBack = { data ->
                data?.apply {
                    //每次请求返回后刷新分页状态
                    this@TargetSignViewModel.onRequestSuccess(page, page.pageNum)
                }
            }
        )


        // Transformations.map runs its function only while allSignListLiveData has an active
        // observer.
        allSignListLiveData = Transformations.map(userRecordEntityLiveData) {
            it?.list
        }

    }

    /**
     * 根据当前需要获取的页码,获取列表
     */
    fun loadAllSignListByPageNumber(pageNumber: Int) {

        // Must be called on the main thread. Passing 1 requests the first page again.
        paramsLiveData.value =
            createParamsMap(
                pageNumber
            )


    }


    /**
     * This ClickLikeDelegate implementation returns SignRepository's LiveData for the caller to
     * observe.
     */
    override fun sayGood(studyId: Int, selfVote: Boolean) :  MutableLiveData<String> {

          return  SignRepository.sayTargetLikeGood(studyId,selfVote)

    } 

}
