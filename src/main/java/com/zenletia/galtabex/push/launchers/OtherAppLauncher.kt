/*
 * Starts another installed app, named by the payload's package name, optionally with a scheme URL
 * as intent data. When the package is not installed, the market page for that package opens
 * instead. A null payload yields ILLEGAL_ARGS, and every other path returns SUCCESS.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import android.net.Uri
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.util.AppUtils
import com.zenletia.galtabex.webview.JsBridge

/**
 * desc : 跳转其他app
 */
class OtherAppLauncher : PushLauncher<LaunchOtherAppPushExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: LaunchOtherAppPushExtra?): PushState {
        if( extra==null){
            return PushState.ILLEGAL_ARGS
        }
        //判断app是否安装
        if( AppUtils.isPackageInstalled(extra.packageName)){
            try {
                //安装了,直接启动app
                val launchIntent: Intent? = delegate.activity.getPackageManager()
                    .getLaunchIntentForPackage(extra.packageName)
                // These flags start the target app in its own task, clear activities above an
                // existing instance, and reset its task when needed.
                launchIntent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // The scheme URL is set both as the intent's data URI and as a string extra under
                // the key extra.
                if( isNotNullOrEmpty(extra.appSchemeUrl)){
                    launchIntent?.data =  Uri.parse(extra.appSchemeUrl)
                    launchIntent?.putExtra("extra",extra.appSchemeUrl)
                }
                delegate.activity.startActivity(launchIntent)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }else{
            //没安装,去商店下载
            JsBridge.openMarketDetails(delegate.activity,extra.packageName)
        }


        return PushState.SUCCESS
    }
}
