package com.zenletia.galtabex.order.repository

import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import com.zenletia.galtabex.util.FileUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LocalCacheSource : ObservableOnSubscribe<UserCenterEntity> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<UserCenterEntity>) {
        // This emits one item and never completes. A null read throws here and comes out as an
        // error, which sends the caller to the default data.
        emitter.onNext(
                FileUtil.readJsonObject(KcApplicationDelegate.instance,
                        UserCenterRepository.CACHE_KEY, UserCenterEntity::class.java)!!)
    }
}
