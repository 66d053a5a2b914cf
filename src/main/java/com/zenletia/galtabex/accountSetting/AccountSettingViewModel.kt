/*
 * Publishes the user's WeChat binding state as a localized label through a one-shot event.
 */
package com.zenletia.galtabex.accountSetting

import android.content.Context
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R

class AccountSettingViewModel : BaseViewModel() {

    private val bindWechatAction = SingleLiveEvent<String>()
    /**
     * Returns the event itself so the caller can observe it; the refresh callback posts the bound
     * label only when wechatBindState is 1, and the unbound label otherwise, including when
     * userInfo is null.
     */
    fun loadUserInfo(context: Context) = bindWechatAction.apply {
        WXBindManager.getInstance().refreshUserInfo { _, userInfo ->
            postValue(if (userInfo?.wechatBindState == 1) context.getString(R.string.state_bind) else context.getString(R.string.state_unbind))
        }
    }

}
