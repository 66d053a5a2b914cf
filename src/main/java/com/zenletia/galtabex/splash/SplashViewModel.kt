/*
 * Runs splash startup work once permissions are granted: it registers push, starts loading the
 * splash ad, and for logged-in users starts lesson and user-info requests and a calendar sync. The
 * repository is created lazily on viewModelScope and released in onDestroy. adBeanLiveData is
 * lateinit and assigned only in afterPermissionGranted, so getAdInfo throws
 * UninitializedPropertyAccessException if called before that.
 */
package com.zenletia.galtabex.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.constant.AppConstants
import com.zenletia.galtabex.common.model.bean.AdBean
import com.zenletia.galtabex.usercenter.calendar.LessonCalendarSyncManager
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.ParseUtil

class SplashViewModel(savedStateHandle: SavedStateHandle) : PageViewModel(savedStateHandle) {
    private val repositoryDelegate: Lazy<SplashRepository> =
        lazy { SplashRepository(viewModelScope) }

    lateinit var adBeanLiveData: LiveData<AdBean?>

    /**
     * Returns null while the ad LiveData holds no value yet.
     */
    fun getAdInfo(): AdBean? = adBeanLiveData.value

    val repository: SplashRepository
        get() = repositoryDelegate.value

    override fun onDestroy() {
        // Released before super.onDestroy; reading repository here creates it if it was never
        // used.
        repository.onDestroy()
        super.onDestroy()
    }

    fun afterPermissionGranted() {
        KcApplicationDelegate.instance.registerXiaomiPush()
        // Assigned before the login checks, so a failure inside checkLoginState cannot leave it
        // uninitialized.
        adBeanLiveData = repository.getSplashAdCoroutine()
        checkLoginState()
        // test
        simulationUCTestLogin()
    }

    private fun checkLoginState() {
        // Any exception from these login-time calls is printed and swallowed, so splash startup
        // carries on.
        try {
            if (LoginManager.getInstance().isLoggedIn) {
                repository.requestLessonExchangeAndExpiresCoroutine()
                UserInfoUtil.loadUserInfo()
                repository.requestLessonCacheNotifyCoroutine()
                LessonCalendarSyncManager.syncLessonCalendarData(true, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 模拟登录
    private fun simulationUCTestLogin() {
        // Only in debug builds, fixed login details are written to preferences.
        if (AppConstants.IS_DEBUG) {
            AppPrefs.saveLoginInfo(
                ParseUtil.parseLong("19900000000"),
                "测试用户a1b2c",
                "19900000000",
                ""
            )
        }
    }

    companion object {
        const val REQUEST_CODE = 3100
    }
}
