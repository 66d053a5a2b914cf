/*
 * Drives WeChat account binding and unbinding, and refreshes the cached user profile. Binding runs
 * in two stages: bindWechat stores the caller's listener and sends a WeChat auth request, then
 * setCode receives the auth result. On success, setCode posts the auth code together with the
 * stored verification code to the server, and the reply reaches BindCallback. Unbinding first asks
 * for confirmation in a dialog and only then sends its request. Both flows report through the
 * shared bindListener field, which each outcome invokes once and then clears, while the isBinding
 * flag blocks a second bind request while one is in flight.
 */
package com.zenletia.galtabex.accountSetting

import android.app.Activity
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.showError
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.model.bean.UserAllInfo
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable

object WXBindManager {
    /**
     * Shared by bind and unbind; whichever flow sets it last receives the next result.
     */
    private var bindListener: ((ResponseState) -> Unit)? = null
    /**
     * Set only when the server bind request starts; cleared on a non-OK auth result, on the bind
     * reply, or through setBinding.
     */
    private var isBinding = false
    private var verificationCode:String = ""

    @JvmStatic
    fun getInstance() = WXBindManager

    enum class ResponseState {
        SUCCESS,FAIL,CANCEL
    }

    /**
     * With no current activity nothing happens and the listener is never called; without WeChat
     * installed only a toast is shown, and the listener is neither stored nor invoked.
     */
    fun bindWechat(verificationCode:String = "",listener: ((ResponseState) -> Unit)?){
        ActivityHolder.currentActivity()?.let { activity ->
            this.verificationCode = verificationCode
            val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
            if(!api.isWXAppInstalled){
                ToastManager.showToast(s = "您的手机没有安装微信")
            }else{
                bindListener = listener
                sendAuthRequest(activity)
            }
        }
    }

    // 处理微信授权回调结果
    fun setCode(errorCode: Int, code: String) {
        // Clearing the flag on any failed auth lets the next attempt through sendAuthRequest; on
        // ERR_OK, requestForOpenID manages the flag itself.
        if (errorCode != BaseResp.ErrCode.ERR_OK) isBinding = false
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                requestForOpenID(code)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                bindListener?.invoke(ResponseState.CANCEL)
                bindListener = null
            }
            else -> {
                bindListener?.invoke(ResponseState.FAIL)
                ToastManager.showToast(s = "绑定失败")
                bindListener = null
            }
        }
    }

    fun unbindWechat(listener: ((ResponseState) -> Unit)?) {
        ActivityHolder.currentActivity()?.let { activity ->
            val dialog = CommonConfirmTipDialog(activity)
            dialog.show()
            dialog.setConfirmTxt(R.string.submit)
            dialog.setCancleTxt(R.color.black, R.string.cancel)
            dialog.setTitle(KcApplicationDelegate.sApp.resources.getString(R.string.wechat_unbind_for_sure))
            dialog.setClickListener(UnbindDialogListener(listener))
        }
    }

    private fun sendAuthRequest(activity: Activity) {
        // While a server bind is pending, new auth requests are dropped silently.
        if (isBinding) return
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "galtabex"
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").sendReq(req)
    }

    private class BindCallback : ResultCallback<AccountSettingResultData> {
        override fun onSuccess(data: AccountSettingResultData) {
            // A null success is handled like false.
            if (data.success == true) {
                AppPrefs.setBindWechat(1)
                bindListener?.invoke(ResponseState.SUCCESS)
                ToastManager.showResource(resId = R.string.bind_success)
            } else {
                bindListener?.invoke(ResponseState.FAIL)
                ToastManager.showResource(resId = R.string.bind_fail)
            }
            bindListener = null
            isBinding = false
        }

        override fun onFail(errorCode: Int, message: String) {
            bindListener?.invoke(ResponseState.FAIL)
            // Error code 30022 gets the bind_others_fail message instead of the server's text.
            if(errorCode == 30022){
                KcApplicationDelegate.sApp.showError(KcApplicationDelegate.sApp.getString(R.string.bind_others_fail))
            }else{
                KcApplicationDelegate.sApp.showError(message)
            }
            bindListener = null
            isBinding = false
        }
    }

    private fun requestForOpenID(code: String) {
        // A second OK code that arrives during an in-flight request is ignored, and the listener
        // is left for the first request's callback.
        if (isBinding) return
        isBinding = true
        val request = RequestHelper.getCommonRequest().bindWechat(verificationCode,code)
        BaseRequestHelper.sendRequestWithListener(request, BindCallback())
    }

    private class UnbindDialogListener(private val listener: ((ResponseState) -> Unit)?) : CommonConfirmTipDialog.OnDialogClickListener {
        override fun confirmClick() {
            // Confirming replaces any listener still waiting on a bind, so that bind's outcome
            // would go to this unbind listener.
            bindListener = listener
            val request = RequestHelper.getCommonRequest().unbindWechat()
            BaseRequestHelper.sendRequestWithListener(request, UnbindCallback())
        }

        /**
         * Cancelling sends nothing and never calls the listener.
         */
        override fun cancleClick() {}

        private class UnbindCallback : ResultCallback<AccountSettingResultData> {
            override fun onSuccess(data: AccountSettingResultData) {
                if (data.success == true) {
                    AppPrefs.setBindWechat(0)
                    bindListener?.invoke(ResponseState.SUCCESS)
                    ToastManager.showResource(resId = R.string.unbind_success)
                } else {
                    bindListener?.invoke(ResponseState.FAIL)
                    ToastManager.showResource(resId = R.string.unbind_fail)
                }
                bindListener = null
            }

            override fun onFail(errorCode: Int, message: String) {
                bindListener?.invoke(ResponseState.FAIL)
                ToastManager.showResource(resId = R.string.unbind_fail)
                bindListener = null
            }
        }

    }

    /**
     * Lets outside code release the pending-bind flag; it does not touch bindListener.
     */
    fun setBinding(){
         isBinding = false
    }

    fun refreshUserInfo(onResponse: (ResponseState, UserAllInfo?) -> Unit) {
        val observable: Observable<BaseApi<UserAllInfo>> = RequestHelper.getCommonRequest().getUserAllInfo()
        BaseRequestHelper.sendRequestWithListener(observable,UserInfoCallback(onResponse))
    }

    private class UserInfoCallback(private val onResponse: (ResponseState, UserAllInfo?) -> Unit): ResultCallback<UserAllInfo>{
        override fun onSuccess(data: UserAllInfo) {
            // The !! throws if uid is null, before any preference is written or onResponse is
            // called.
            AppPrefs.putAppLong("uid", data.uid!!)
            AppPrefs.putAppString("login_nickname", data.nickName)
            AppPrefs.putAppString("login_avatarUrl", data.avatarUrl)
            AppPrefs.setLoginNeedPassword(data.needSetPassword)
            AppPrefs.setBindWechat(data.wechatBindState)
            onResponse.invoke(ResponseState.SUCCESS,data)
        }

        override fun onFail(errorCode: Int, message: String) {
            // On failure the cached preferences are left unchanged, and null is passed as the
            // data.
            onResponse.invoke(ResponseState.FAIL,null)
        }
    }
}
