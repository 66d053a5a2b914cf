/*
 * Launches a WeChat mini program described by the payload through the WeChat open SDK. A null
 * payload gives ILLEGAL_ARGS. A device without WeChat gets a toast and INTERNAL_ERROR. Otherwise a
 * launch request is sent and SUCCESS is returned.
 */
package com.zenletia.galtabex.push.launchers

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.orElse
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.WxMiniProgram

class WxMiniProgramLauncher : PushLauncher<WxMiniProgram>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, program: WxMiniProgram?): PushState {
        if (program != null) {
            val wxApi = WXAPIFactory.createWXAPI(delegate.activity, "")
            if (!wxApi.isWXAppInstalled) {
                ToastManager.showToast(s = "您的手机没有安装微信")
                return PushState.INTERNAL_ERROR
            }
            val req = WXLaunchMiniProgram.Req()
            req.userName = program.userName
            // A missing path becomes an empty string, and a missing program type falls back to 0
            // through orElse.
            req.path = program.path.orEmpty()
            req.miniprogramType = program.miniprogramType.orElse(0)
            // SUCCESS only means the request was sent; the value returned by sendReq is not
            // checked.
            wxApi.sendReq(req)
            return PushState.SUCCESS
        }
        return PushState.ILLEGAL_ARGS
    }
}
