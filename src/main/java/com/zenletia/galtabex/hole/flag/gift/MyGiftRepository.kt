/*
 * Wraps the wormhole gift endpoints of RequestHelper so that each public method starts one request
 * through BaseRequestHelper and returns a fresh LiveData, which a callback fills when the response
 * arrives. Nothing is cached: every call sends a new request and returns a new instance, so
 * callers must observe the value they were handed. The nested callbacks turn results into
 * different shapes. The list becomes DataWrap states, the draw and detail results become the bean
 * or null, and the address submission becomes a Boolean. Assigning LiveData.value requires the
 * main thread, so these callbacks rely on being invoked there.
 */
package com.zenletia.galtabex.hole.flag.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class MyGiftRepository {

    /**
     * Maps the prize list response to a DataWrap in one of three states. A failure becomes an
     * error carrying the code and message, a non-null body becomes success, and a null body
     * becomes empty.
     */
    class GiftListCallback constructor(
            private val liveData: MutableLiveData<DataWrap<CommonListEntity<FlagGiftBean>>>) :
            ResultCallback<CommonListEntity<FlagGiftBean>> {

        override fun onFail(code: Int, message: String?) {
            liveData.value = DataWrap.error(exception = KcErrorException(code, message, null))
        }

        override fun onSuccess(entity: CommonListEntity<FlagGiftBean>?) {
            liveData.value = entity?.run {
                DataWrap.success(entity)
            } ?: run {
                DataWrap.empty()
            }
        }
    }

    /**
     * Posts null both for a failed request and for a missing body, so observers of postDrawGift
     * cannot tell the two apart.
     */
    class PrizeDetailCallback constructor(
            private val liveData: MutableLiveData<DrawGiftBean>) : ResultCallback<DrawGiftBean> {
        override fun onSuccess(entity: DrawGiftBean?) {
            liveData.value = entity
        }

        override fun onFail(code: Int, message: String?) {
            liveData.value = null
        }

    }

    /**
     * 获取礼品抽奖荣誉列表
     */
    fun getMyPrizeList(status: Int): LiveData<DataWrap<CommonListEntity<FlagGiftBean>>> {
        val liveData = MutableLiveData<DataWrap<CommonListEntity<FlagGiftBean>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest()
                .getMyPrize(status), GiftListCallback(liveData))
        return liveData
    }

    /**
     * 抽取礼品
     */
    fun postDrawGift(id: String): LiveData<DrawGiftBean> {
        val liveData = MutableLiveData<DrawGiftBean>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest()
                .drawPrize(DrawGiftIdBean(id)), PrizeDetailCallback(liveData))
        return liveData
    }

    /**
     * 获取已有的礼品详情
     */
    fun getMyPrize(id: String): LiveData<DrawGiftBean> {
        val liveData = MutableLiveData<DrawGiftBean>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest()
                .getWormholeView(id),
                object : ResultCallback<DrawGiftBean> {

                    // Failures post null, so observers are notified instead of waiting.
                    override fun onFail(code: Int, message: String?) {
                        liveData.value = null
                    }

                    override fun onSuccess(entity: DrawGiftBean?) {
                        // A null body leaves the LiveData unset.
                        entity?.let {
                            liveData.value = it
                        }
                    }
                })
        return liveData
    }

    /**
     * 提交礼品地址
     */
    fun postDrawGiftAddress(id: String, addressId: String): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest()
                .addWormholeAddress(DrawGiftIdBean(id, addressId)),
                DrawGiftCallback(liveData))
        return liveData
    }

    /**
     * 提交礼品地址结果回调
     */
    class DrawGiftCallback constructor(
            private val liveData: MutableLiveData<Boolean>) : ResultCallback<DrawGiftBean> {
        override fun onSuccess(entity: DrawGiftBean?) {
            liveData.value = entity != null
        }

        /**
         * A failure with code 1 still reports true, and any other failure code reports false. A
         * success reports true only when a body came back.
         */
        override fun onFail(code: Int, message: String?) {
            liveData.value = (code == 1)
        }

    }
}
