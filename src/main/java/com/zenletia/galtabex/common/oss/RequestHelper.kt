/*
 * Holds lazily built API service objects for the common, worm-hole and course hosts, and turns
 * some server error codes in BaseApi responses into logout handling. init installs an RxJava
 * subscribe hook and fills RequestConfig. Each lazy Retrofit reads RequestConfig when it is first
 * built, so init must run before any of these properties is first used if its interceptors are to
 * apply. The coroutine helpers at the end pass each response to the server-time hook and then to
 * handleApiError.
 */
package com.zenletia.galtabex.common.oss

import com.galtabex.library.base.kc.showError
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.DateUtils
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.AppConfig
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.HookObservableSubscribe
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
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.BiFunction
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

object RequestHelper {

    @get:JvmName("retrofit")
    val retrofit: Retrofit by lazy {
        NetworkClientFactory.createRetrofit(AppConfig.envSwitcher.commonHost())
    }

    @get:JvmName("commonRequest")
    val commonRequest: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }
    @get:JvmName("coroutineRequest")
    val coroutineRequest: AdApi by lazy {
        retrofit.create(AdApi::class.java)
    }

    @get:JvmName("wormHoleRequest")
    val wormHoleRequest: HoleApi by lazy {
        // Each of these builds its own Retrofit and client. teachRequest and teachCoroutineRequest
        // both target courseHost but do not share a client.
        NetworkClientFactory.createRetrofit(AppConfig.envSwitcher.wormHoleHost()).create(
            HoleApi::class.java)
    }
    @get:JvmName("teachRequest")
    val teachRequest by lazy {
        NetworkClientFactory.createRetrofit(AppConfig.envSwitcher.courseHost()).create(
            ApiService::class.java)
    }
    @get:JvmName("teachCoroutineRequest")
    val teachCoroutineRequest by lazy {
        NetworkClientFactory.createRetrofit(AppConfig.envSwitcher.courseHost()).create(
            CourseApi::class.java)
    }

    @JvmStatic
    fun getRetrofit() = retrofit

    @JvmStatic
    fun getCommonRequest() = commonRequest

    @JvmStatic
    fun getCoroutineRequest() = coroutineRequest

    @JvmStatic
    fun getWormHoleRequest() = wormHoleRequest

    @JvmStatic
    fun getTeachRequest() = teachRequest

    @JvmStatic
    fun getTeachCoroutineRequest() = teachCoroutineRequest

    private fun buildLoginConflictMessage(time: Long) =
        "系统检测您的账号已经于${DateUtils.formatTimestamp(time, "yyyy.MM.dd HH:mm:ss")}在其他设备上登录，如非本人操作，建议检查账号安全"

    /*
     * 其他web地址用的地址，当前与多地址课程共用
     */
    @JvmStatic
    fun getTeachingRequest(): ApiService {
        return teachRequest
    }

    @JvmStatic
    fun init() {
        // Every Observable subscription has its observer wrapped in HookObservableSubscribe. The
        // Observable argument is ignored.
        RxJavaPlugins.setOnObservableSubscribe(BiFunction<Observable<Any>, Observer<Any>, Observer<Any>> { _, observer ->
            HookObservableSubscribe(observer)
        })
        // load project specific configurations
        RequestConfig.stethoEnabled = false
        // This replaces the whole list, and OkHttp runs the interceptors in this order.
        RequestConfig.interceptors = listOf(UserAgentInterceptor(), CommQueryInterceptor(), ApiPathRegistry())
    }

    @JvmStatic
    fun handleApiError(base: BaseApi<*>?) : Boolean{
        if (base == null) {
            return false
        }
        when (base.code) {
            // 账号已在其他设备登录
            30017 -> {
                MainHandler.post {
                    // 退出登录并跳转登录
                    LoginManager.getInstance().logout()
                    UserSession.clearSession()
                    val topActivity = ActivityHolder.currentActivity()
                    val errorInfo = base.errorInfo
                    // With errorInfo, its time is formatted. Otherwise the server msg is used, and
                    // only if msg is null is a message built from the current server clock.
                    val message = if (errorInfo != null) {
                        buildLoginConflictMessage(errorInfo.time)
                    } else {
                        base.msg ?: buildLoginConflictMessage(ServerClock.getCurrentTimeMillis())
                    }
                    // With no known activity, or on the splash screen, no logout page is shown,
                    // but logout and session clearing have still happened.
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
                val msg = base.msg ?: KcApplicationDelegate.sApp.getString(R.string.acty_login_re_login_notice_txt)
                MainHandler.post {
                    // 退出登录并跳转登录
                    LoginManager.getInstance().logout()
                    UserSession.clearSession()
                    val top = ActivityHolder.currentActivity()
                    // With no current activity, the error is not shown, but logout still happens.
                    top?.apply {
                        showError(msg)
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
        HookObservableSubscribe.HookServerTime().updateTimeIfAvailable(base)
        // A code that handleApiError handled yields null.
        return if (handleApiError(base)) {
            null
        } else {
            base
        }
    }

    fun <D> sendCoroutineRequestReturnData(
        scope: CoroutineScope,
        base: BaseApi<D>
    ): D? {
        HookObservableSubscribe.HookServerTime().updateTimeIfAvailable(base)
        val fileBaseApi = scope.sendCoroutineRequest(
            base
        )
        // Returns data only when isRequestSuccess is true. A handled error code or any other
        // failure gives null.
        return if (fileBaseApi?.isRequestSuccess() == true) {
            fileBaseApi.data
        } else {
            null
        }
    }
}
