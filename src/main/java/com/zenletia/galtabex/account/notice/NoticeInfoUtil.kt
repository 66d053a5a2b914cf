/*
 * Caches the last unread counts fetched from the server in one shared object and derives the
 * message-centre total and wormCount from it. loadUnreadCount refreshes the cache and posts the
 * new total to the live data, whose observers then read the cached entity.
 */
package com.zenletia.galtabex.account.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.login.LoginManager

/**
 * 消息中心未读数：最近一次从服务端取到的未读数，消息中心的未读总数同时发给 countLiveData
 */
object NoticeInfoUtil {

    private val countLiveData = MutableLiveData<Long>()

    private var unreadCount: UnreadCountEntity? = null

    fun getCountLiveData(): LiveData<Long> = countLiveData

    /**
     * 消息中心（系统、点赞、回复）的未读总数，没有取到时为0
     */
    fun getUnreadTotal(): Long = unreadCount?.total() ?: 0L

    fun getUnreadCount(): UnreadCountEntity? = unreadCount

    /**
     * 发现页的未读数
     */
    fun getWormUnreadCount(): Long = unreadCount?.wormCount ?: 0L

    /**
     * 未登录时不请求；失败时保留上一次的未读数
     */
    fun loadUnreadCount(msgType: String = "0") {
        if (!LoginManager.getInstance().isLoggedIn) {
            return
        }
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().getUnreadCount(msgType), object : ResultCallback<UnreadCountEntity> {
            override fun onSuccess(data: UnreadCountEntity?) {
                // Replaces the cache with whatever arrives; a null result makes every count read
                // 0.
                unreadCount = data
                countLiveData.value = getUnreadTotal()
            }

            // Empty on purpose, so the previous cache and the live data stay as they were.
            override fun onFail(code: Int, errorMsg: String?) {
            }
        })
    }
}
