/*
 * Serves as an RxJava map step that writes the user center entity given to its constructor to the
 * file under UserCenterRepository.CACHE_KEY, which LocalCacheSource reads back, and passes on
 * FileUtil's Boolean result.
 */
package com.zenletia.galtabex.order.repository

import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import com.zenletia.galtabex.util.FileUtil
import io.reactivex.functions.Function

class CacheSaver(private val entity: UserCenterEntity) : Function<UserCenterEntity, Boolean> {

    @Throws(Exception::class)
    override fun apply(t: UserCenterEntity): Boolean {
        return saveToCache(t)
    }

    private fun saveToCache(entity: UserCenterEntity): Boolean {
        return FileUtil.writeJsonObject(KcApplicationDelegate.instance,
                UserCenterRepository.CACHE_KEY, this.entity)
    }
}
