/*
 * Sends the wormhole page's requests through BaseRequestHelper and returns a new LiveData for each
 * call. Index and recommend results are wrapped in DataWrap so the page can tell success from
 * error. Remind and flag check-in values are posted only on success and stay empty on failure. The
 * index load chains a second request for check-in info, so its result is posted only after both
 * requests have answered.
 */
package com.zenletia.galtabex.hole.worm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.hole.entity.FlagInfo
import com.zenletia.galtabex.hole.entity.HoleDefaultInfoEntity
import com.zenletia.galtabex.hole.entity.HoleRecommendEntity
import com.zenletia.galtabex.hole.entity.WormHoleIndexEntity
import com.zenletia.galtabex.hole.star.ChallengeRemindEntity

/**
 * 虫洞首页、推荐列表、挑战提醒和打卡的请求
 */
class WormHoleRepository {

    /** 请求结果包成页面状态：成功为内容，失败为错误页 **/
    private class WrapCallback<T>(private val liveData: MutableLiveData<DataWrap<T>>) : ResultCallback<T> {
        /**
         * A null body is still posted as success, with null data.
         */
        override fun onSuccess(data: T?) {
            liveData.value = DataWrap.success(data)
        }

        /**
         * The code and message are dropped, so observers only learn that the request failed.
         */
        override fun onFail(code: Int, message: String?) {
            liveData.value = DataWrap.error()
        }
    }

    /** 只有成功才发值 **/
    private class ValueCallback<T>(private val liveData: MutableLiveData<T>) : ResultCallback<T> {
        override fun onSuccess(data: T?) {
            // A null body posts nothing, so for observers it looks the same as a failure.
            data?.let { liveData.value = it }
        }

        override fun onFail(code: Int, message: String?) {
        }
    }

    fun getWormHoleIndex(): LiveData<DataWrap<WormHoleIndexEntity>> {
        val liveData = MutableLiveData<DataWrap<WormHoleIndexEntity>>()
        // Loading is set before the request is sent, so an observer added right after this call
        // sees the loading state first.
        liveData.value = DataWrap.loading()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getWormholeIndex(), object : ResultCallback<WormHoleIndexEntity> {
            override fun onSuccess(data: WormHoleIndexEntity?) {
                // 学习目标打卡信息挂在首页数据上，有它才显示 flag 打卡区；取不到时首页照常显示
                BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getStudyCheckIn(), object : ResultCallback<HoleDefaultInfoEntity> {
                    // The check-in info is attached to the index data before that data is posted.
                    // If the index data itself is null, success is posted with null.
                    override fun onSuccess(info: HoleDefaultInfoEntity?) {
                        data?.defaultInfo = info
                        liveData.value = DataWrap.success(data)
                    }

                    override fun onFail(code: Int, message: String?) {
                        liveData.value = DataWrap.success(data)
                    }
                })
            }

            override fun onFail(code: Int, message: String?) {
                liveData.value = DataWrap.error()
            }
        })
        return liveData
    }

    /**
     * Unlike getWormHoleIndex, no loading value is set here, so the LiveData stays empty until the
     * reply arrives.
     */
    fun getHoleRecommendList(params: Map<String, String>): LiveData<DataWrap<CommonListEntity<HoleRecommendEntity>>> {
        val liveData = MutableLiveData<DataWrap<CommonListEntity<HoleRecommendEntity>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getWormholeList(params), WrapCallback(liveData))
        return liveData
    }

    /** 只在需要检查时请求挑战营提醒 **/
    fun getChallengeRemind(isCheckData: Boolean): LiveData<ChallengeRemindEntity> {
        val liveData = MutableLiveData<ChallengeRemindEntity>()
        // With isCheckData false, no request is sent and the returned LiveData never gets a value.
        if (isCheckData) {
            BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getChallengeRemind(), ValueCallback(liveData))
        }
        return liveData
    }

    fun clearTip() {
        // Passing a null listener means the outcome of clearing is not reported to anyone.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().clearChallengeRemind(), null)
    }

    fun postFlagCheckIn(): LiveData<FlagInfo> {
        val liveData = MutableLiveData<FlagInfo>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().checkInWormhole(), ValueCallback(liveData))
        return liveData
    }
}
