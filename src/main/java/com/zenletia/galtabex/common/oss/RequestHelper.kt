package com.zenletia.galtabex.common.oss

import com.galtabex.library.base.kc.showError
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.DateUtils
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.AppConfig2
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.ObservableSubscribeHooker
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.view.LogoutActivity
import com.zenletia.galtabex.common.interceptor.ApiPathRegistry
import com.zenletia.galtabex.common.interceptor.CommQueryInterceptor
import com.zenletia.galtabex.common.interceptor.UserAgentInterceptor
import com.zenletia.galtabex.common.network.base.AdApi
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.CourseApi
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.hole.HoleApi
import com.zenletia.galtabex.splash.SplashActivity
import com.zenletia.galtabex.common.share.Observable
import io.reactivex.Observer
import io.reactivex.functions.BiFunction
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

/**
 * Every client below reads RequestConfig when first accessed, so init() must run before any of
 * them is touched; otherwise they keep the default interceptors and Stetho setting for the process
 * lifetime.
 */
val retrofit: Retrofit by lazy {
    createRetrofit(AppConfig2.envSwitcher.commonHost())
}

val commonRequest: ApiService by lazy {
    retrofit.create(ApiService::class.java)
}
val coroutineRequest: AdApi by lazy {
    retrofit.create(AdApi::class.java)
}

val wormHoleRequest: HoleApi by lazy {
    createRetrofit(AppConfig2.envSwitcher.wormHoleHost()).create(
        HoleApi::class.java)
}
private val teachRequest by lazy {
    createRetrofit(AppConfig2.envSwitcher.courseHost()).create(
        ApiService::class.java)
}
val teachCoroutineRequest by lazy {
    createRetrofit(AppConfig2.envSwitcher.courseHost()).create(
        CourseApi::class.java)
}

private fun buildLoginConflictMessage(time: Long) =
    "系统检测您的账号已经于${DateUtils.formatTimestamp(time, "yyyy.MM.dd HH:mm:ss")}在其他设备上登录，如非本人操作，建议检查账号安全"

/*
 * 其他web地址用的地址，当前与多地址课程共用
 */
fun getTeachingRequest(): ApiService {
    return teachRequest
}

/**
 * Wraps every Observer subscribed anywhere in the process, not just those for network calls.
 */
fun init() {
    RxJavaPlugins.setOnObservableSubscribe(BiFunction<Observable<Any>, Observer<Any>, Observer<Any>> { _, observer ->
        ObservableSubscribeHooker(observer)
    })
    // load project specific configurations
    RequestConfig.stethoEnabled = false
    RequestConfig.interceptors = listOf(UserAgentInterceptor(), CommQueryInterceptor(), ApiPathRegistry())
}

/**
 * Returns true only for the session codes below, meaning the caller should drop the response; the
 * logout is posted to the main thread and runs after this returns. Null and any other code return
 * false.
 */
fun handleApiError(base: BaseApi<*>?) : Boolean{
    if (base == null) {
        return false
    }
    when (base.code) {
        // 账号已在其他设备登录
        30017 -> {
            MainHandler.handler.post {
                // 退出登录并跳转登录
                LoginManager.getInstance().logout()
                UserSession.clearSession()
                val topActivity = ActivityHolder.getInstance().topActivity
                val errorInfo = base.errorInfo
                // Prefers the server-reported login time, then the server message, then the
                // current server clock.
                val message = if (errorInfo != null) {
                    buildLoginConflictMessage(errorInfo.time)
                } else {
                    base.msg ?: buildLoginConflictMessage(ServerClock.getCurrentTimeMillis())
                }
                // With no foreground screen, or on splash, the session is still cleared but no
                // notice is shown.
                if (topActivity != null && topActivity !is SplashActivity) {
                    AppUtils.showMainTab(
                        topActivity, R.id.mallTab)
                    LogoutActivity.start(
                        topActivity,
                        message)
                }
            }
        }

        30004,
        30005 -> {
            val msg = base.msg ?: KcApplicationDelegate.instance.getString(R.string.acty_login_re_login_notice_txt)
            MainHandler.handler.post {
                // 退出登录并跳转登录
                LoginManager.getInstance().logout()
                UserSession.clearSession()
                val top = ActivityHolder.getInstance().topActivity
                top?.apply {
                    showError(this, msg)
                    AppUtils.showMainTab(
                        this,
                        R.id.mallTab
                    )
                }
            }
        }
        else -> {
            return false
        }
    }
    return true
}

fun <D> CoroutineScope.sendCoroutineRequest(
    base: BaseApi<D>
): BaseApi<D>? {
    ObservableSubscribeHooker.ServerTimeHook().updateTimeIfAvailable(base)
    // Only handled session errors become null; other error codes pass through unchanged.
    return if (handleApiError(base)) {
        null
    } else {
        base
    }
}

fun <D> CoroutineScope.sendCoroutineRequestReturnData(
    base: BaseApi<D>
): D? {
    ObservableSubscribeHooker.ServerTimeHook().updateTimeIfAvailable(base)
    val fileBaseApi = sendCoroutineRequest(
        base
    )
    // Null covers handled errors, failed responses and successful ones with no data alike.
    return if (fileBaseApi?.isRequestSuccess() == true) {
        fileBaseApi.data
    } else {
        null
    }
}
