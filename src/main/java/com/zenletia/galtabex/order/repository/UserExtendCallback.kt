/*
 * Delivers user extension data from a network callback into the LiveData supplied by
 * UserCenterRepository.refreshTrendsData.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.usercenter.bean.UserExtendEntity

/**
 *
 * @description 加载用户扩展信息的回调
 *
 */
class UserExtendCallback(
    private val liveData: MutableLiveData<UserExtendEntity>
) : ResultCallback<UserExtendEntity> {
    override fun onSuccess(responseData: UserExtendEntity?) {
        // Null bodies are skipped, which leaves any earlier value in place.
        responseData?.let { liveData.value = responseData }
    }

    /**
     * Failures are ignored, so observers receive nothing and no error is signalled.
     */
    override fun onFail(code: Int, msg: String?) {
    }
}
