/*
 * Exposes the profile page's data as LiveData: the server menu, fetched through the repository on
 * first access and kept, the group-buy trends, fetched on each request, the nickname and avatar
 * read from saved prefs, and a clock tick once a second. startCountDown and stopCountDown bracket
 * the tick loop on the handler.
 */
package com.zenletia.galtabex.usercenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.order.repository.UserCenterRepository
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import com.zenletia.galtabex.usercenter.bean.UserExtendEntity
import com.zenletia.galtabex.util.AppPrefs

/**
 * 个人中心：菜单（本地缓存 + 服务端版本）、拼团动态、昵称头像、拼团倒计时
 */
class UserCenterViewModel : PageViewModel() {

    private val repository = UserCenterRepository()

    /**
     * JvmName gives the delegated property's getter another JVM name so it does not clash with
     * getUcenterLiveData() below.
     */
    @get:JvmName("ucenterLiveDataLazy")
    private val ucenterLiveData by lazy { repository.getGetUserCenterByVersion() }
    private val nicknameLiveData = MutableLiveData<String>()
    private val avatarLiveData = MutableLiveData<String>()
    private val countDownLiveData = MutableLiveData<Long>()

    /**
     * Each run publishes the current time in milliseconds and reposts itself one second later, so
     * it repeats until removed.
     */
    private val tick = object : Runnable {
        override fun run() {
            countDownLiveData.value = System.currentTimeMillis()
            handler.postDelayed(this, 1000)
        }
    }

    fun getUcenterLiveData(): LiveData<UserCenterEntity> = ucenterLiveData

    fun getUserExtendLiveData(): LiveData<UserExtendEntity> = repository.refreshTrendsData()

    fun getNicknameLiveData(): LiveData<String> = nicknameLiveData

    fun getAvatarLiveData(): LiveData<String> = avatarLiveData

    fun getCountDownLiveData(): LiveData<Long> = countDownLiveData

    /** 从本地保存的登录信息刷新昵称和头像 **/
    fun refreshUserInfo() {
        nicknameLiveData.value = AppPrefs.getAppString("login_nickname")
        avatarLiveData.value = AppPrefs.getAppString("login_avatarUrl")
    }

    fun startCountDown() {
        // Removing first keeps repeated starts from running two loops.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun stopCountDown() {
        handler.removeCallbacks(tick)
    }
}
