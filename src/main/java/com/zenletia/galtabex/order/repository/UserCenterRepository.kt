/*
 * Loads the user center layout in two stages and exposes the result as LiveData. It reads the
 * cached entity from the file under CACHE_KEY, or falls back to built-in default data, and
 * remembers that entity in localEntity. It then sends the entity's version number to the server. A
 * server entity with a non-empty groupList is written to the cache in the background and posted. A
 * failed request, a null body or an empty groupList posts the remembered local entity instead. A
 * separate method fetches user extension data through UserExtendCallback.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import com.zenletia.galtabex.usercenter.bean.UserExtendEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserCenterRepository {

    fun refreshTrendsData(): MutableLiveData<UserExtendEntity> {
        val data = MutableLiveData<UserExtendEntity>()
        // This request is independent of the user center flow. The LiveData gets a value only when
        // a non-null response arrives, and failures leave it empty.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().userExtend,
                UserExtendCallback(data))
        return data
    }

    /**
     * Holds the cached or default entity of the latest getGetUserCenterByVersion call. It is
     * assigned in the map step before the server request starts, so the fallback in
     * saveUserCenterEntityCacheAndReturn can read it after any request error.
     */
    private lateinit var localEntity: UserCenterEntity

    fun getGetUserCenterByVersion(): LiveData<UserCenterEntity> {
        // 先读本地缓存（失败时用默认数据），再按其版本号请求服务端数据
        val userCenterObservable =
                Observable.create(LocalCacheSource()).onErrorResumeNext(
                        ObservableSource<UserCenterEntity> {
                            // This runs only when reading the cache throws, for example when the
                            // read returns null and the !! in LocalCacheSource fails. Like the
                            // cached path, it emits one entity without completing.
                            it.onNext(getDefaultData())
                        }).map {
                    // This side effect records the starting entity, so later fallbacks always have
                    // something to show.
                    localEntity = it
                    // Only the version goes on to the request. With the default data it is 4, so
                    // getUserCenter(4) is requested.
                    it.version
                }.flatMap(VersionToRequestMapper())

        val data = MutableLiveData<UserCenterEntity>()
        // subscribeOn moves the cache read and the request to an io thread. observeOn brings both
        // consumers to the main thread, where setting LiveData.value is allowed.
        userCenterObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<BaseApi<UserCenterEntity>> {
                            // A null data field makes error throw inside this consumer, and RxJava
                            // 2 routes that to the error consumer below, so the local entity is
                            // posted instead.
                            data.value = saveUserCenterEntityCacheAndReturn(it.data ?: error(""))
                        },
                        Consumer<Throwable> {
                            // Errors from the request and from the consumer above all end here and
                            // post localEntity.
                            data.value = saveUserCenterEntityCacheAndReturn()
                        })
        // The LiveData is returned empty, and observers get the value once the chain delivers a
        // result.
        return data
    }

    /**
     * A null argument, the default, means the server gave nothing usable. For example, a response
     * whose groupList is empty is treated like a failure: the entity read at the start is returned
     * and the cache is left untouched.
     */
    private fun saveUserCenterEntityCacheAndReturn(data: UserCenterEntity? = null): UserCenterEntity {
        if (data != null && !data.groupList.isNullOrEmpty()) {
            // The write runs as a separate chain on io. The caller gets data back at once without
            // waiting for the file, and the Boolean result is ignored.
            Observable.just(data)
                    .map(CacheSaver(data))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            return data
        } else {
            // localEntity is set in the map step before the request, so it is initialized whenever
            // a request result or request error reaches here.
            return localEntity
        }
    }

    /**
     * Supplies the fallback used when no cache can be read. The built-in JSON has version 4 and
     * three groups with weights 10, 9 and 8.
     */
    fun getDefaultData(): UserCenterEntity {
        return try {
            // Each action value is itself a string holding further JSON, which is why it is
            // escaped twice inside this literal.
            Gson().fromJson(
                    "{\n" +
                            "\"version\":4,\n" +
                            "\"groupList\":[\n" +
                            "{\n" +
                            "\"weight\":10,\n" +
                            "\"list\":[\n" +
                            "{\n" +
                            "\"id\":1,\n" +
                            "\"name\":\"我的下载\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_2d0d5e731ddd9ee7295770ff8561c0aa.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"myMaterial\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":2,\n" +
                            "\"name\":\"我的订单\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_408265bd5e9e907ec77ae526248ea412.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"myOrder\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":true,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":3,\n" +
                            "\"name\":\"我的收藏\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_8ea3ffaf3da0edab3c016303b16a0727.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"link\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {\\\"title\\\": \\\"我的收藏\\\",\\\"url\\\": \\\"https://h5.example/content/r/myCollectList?_kcr=1\\\",\\\"needShare\\\": false,\\\"needLogin\\\": true}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "}\n" +
                            "]\n" +
                            "},\n" +
                            "{\n" +
                            "\"weight\":9,\n" +
                            "\"list\":[\n" +
                            "{\n" +
                            "\"id\":4,\n" +
                            "\"name\":\"我的优惠券\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_bb5c46a44b0c75661d0f386e860e080e.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"link\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {\\\"title\\\": \\\"我的优惠券\\\",\\\"url\\\": \\\"https://www.app.example/coupon/list.html\\\",\\\"needShare\\\": false,\\\"needLogin\\\": true}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":5,\n" +
                            "\"name\":\"我的收益\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_07e8506a924d39e15649a9995ba5b54f.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"myIncome\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":true,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":6,\n" +
                            "\"name\":\"我的拼团\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_c896789fecf8c6e71a1a4a25ba5600c8.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"myAssemble\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "}\n" +
                            "]\n" +
                            "},\n" +
                            "{\n" +
                            "\"weight\":8,\n" +
                            "\"list\":[\n" +
                            "{\n" +
                            "\"id\":10,\n" +
                            "\"name\":\"开课提醒\",\n" +
                            "\"icon\":\"https://static-test.example/admin/operational-resource/image_ec4aa3a9694cfbe24b2340618c8ce9e2.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"messageSetting\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":9,\n" +
                            "\"name\":\"我的勋章\",\n" +
                            "\"icon\":\"https://static.example/admin/promote-fission/image_a9d3535327ee048791267a2bec08fc1a.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"myMedalPage\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":7,\n" +
                            "\"name\":\"我的准考证\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_e20f71994b6ab54efe722f720d12ffc3.png\",\n" +
                            "\"action\":\"{\\\"action\\\": \\\"link\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {\\\"title\\\": \\\"我的准考证\\\",\\\"url\\\": \\\"https://www.app.example/exam/card/my.html\\\",\\\"needShare\\\": false,\\\"needLogin\\\": true}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "},\n" +
                            "{\n" +
                            "\"id\":8,\n" +
                            "\"name\":\"地址管理\",\n" +
                            "\"icon\":\"https://static.example/admin/operational-resource/image_c11138f50ef87d4be99b410309f2f817.png\",\n" +
                            "\"action\":\"{\\\"action\\\":\\\"addressManager\\\",\\\"response\\\": \\\"response\\\",\\\"extra\\\": {}}\",\n" +
                            "\"jumpUrl\":null,\n" +
                            "\"auditingHidden\":false,\n" +
                            "\"endTime\":null\n" +
                            "}\n" +
                            "]\n" +
                            "}\n" +
                            "]\n" +
                            "}", UserCenterEntity::class.java
            )
        } catch (e: Exception) {
            // If parsing throws, an entity built from an empty list and 0 is returned, so the
            // chain still has a value to start from.
            UserCenterEntity(arrayListOf(), 0)
        }
    }

    companion object {
        /**
         * CacheSaver writes and LocalCacheSource reads the same entry under this key. Changing it
         * means existing cache files are no longer read.
         */
        const val CACHE_KEY = "user_center_data"
    }
}
