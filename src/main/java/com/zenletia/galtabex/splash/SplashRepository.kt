/*
 * Supplies the splash screen with an ad and sends two background sync requests.
 * getSplashAdCoroutine runs in the caller's viewModelScope and returns a LiveData that receives
 * one ad. It falls back to the JSON copy stored under AD_CACHE_KEY when the request can't be
 * built, throws, or yields null. The lesson-cache and exchange requests run in the class's own
 * MainScope, so only they are tied to onDestroy. Every cache read, write and delete goes through
 * FileUtil with that same key.
 */
package com.zenletia.galtabex.splash

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.gson.Gson
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.model.bean.AdBean
import com.zenletia.galtabex.common.model.bean.LessonNotifyRequestData
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.oss.RequestParams
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonDbModel
import com.zenletia.galtabex.util.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SplashRepository(private val viewModelScope: CoroutineScope) : CoroutineScope by MainScope() {

    companion object {
        const val AD_CACHE_KEY = "splashad"
    }

    // 获取是否有广告
    fun getSplashAdCoroutine(): LiveData<AdBean?> {
        // The LiveData starts empty and is set once, on the main thread, when the coroutine
        // finishes; if viewModelScope is cancelled first it never gets a value.
        val adData = MutableLiveData<AdBean?>()
        viewModelScope.launch {
            // Whichever early return fires inside this block decides the value posted to adData.
            val ad = withContext(Dispatchers.Main) {
                // 先取出缓存
                val oldAd = getCachedAd()

                val adCall = try {
                    RequestHelper.getCoroutineRequest().getSplashAd()
                } catch (e: Exception) {
                    return@withContext oldAd // 构建成失败则返回缓存数据
                }
                try {
                    // 请求从服务器找素材
                    val ad = RequestHelper.sendCoroutineRequestReturnData<AdBean>(this, adCall)
                    if (ad == null) {
                        return@withContext oldAd // 广告为空使用老数据
                    }
                    // An unusable ad deletes the stored copy and posts null, so the ad is hidden
                    // even when an older one was cached.
                    if (!ad.canUse()) {
                        cleanCache()
                        return@withContext null
                    }

                    // With no cache, oldAd?.adId is null, so any ad with an id counts as new: its
                    // image is prefetched to Fresco's disk cache and the file is overwritten. When
                    // the id matches, the fresh object is returned without rewriting the file.
                    if (ad.adId != oldAd?.adId) { // 这里注意图片库不要使用错误
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(ad.adUrl), null)
                        saveAdCache(ad) //缓存广告
                        return@withContext ad // 广告不一样
                    }
                    return@withContext ad
                } catch (e: Exception) {
                }
                // Only reached after the catch above swallowed an error from sending or caching,
                // so the cached ad is served.
                return@withContext oldAd
            }
            adData.value = ad
        }
        return adData
    }

    /**
     * 获取缓存过的广告
     */
    private suspend fun getCachedAd(): AdBean? {
        return coroutineScope {
            FileUtil.readJsonObject(
                KcApplicationDelegate.sApp.initLogger(),
                AD_CACHE_KEY,
                AdBean::class.java
            )
        }
    }

    /**
     * 清理广告缓存
     */
    private suspend fun cleanCache(): Boolean {
        return supervisorScope {
            FileUtil.deleteInternalFile(KcApplicationDelegate.sApp.initLogger(), AD_CACHE_KEY)
        }
    }

    /**
     * 存储网络广告成为本地json文件
     */
    private suspend fun saveAdCache(result: AdBean): Boolean {
        return supervisorScope {
            FileUtil.writeJsonStringToFile(
                KcApplicationDelegate.sApp.initLogger(),
                Gson().toJson(result),
                AD_CACHE_KEY
            )
        }
    }

    // 同步课程缓存通知
    fun requestLessonCacheNotifyCoroutine() {
        launch {
            val lessonDatas = arrayListOf<LessonNotifyRequestData>()
            // Each downloading lesson is sent with its id and md5; a null or empty md5 goes as an
            // empty string.
            LessonDbModel.getInstance().getDownloadingLessons().forEach { lessonDb ->
                lessonDatas.add(LessonNotifyRequestData(
                        lessonDb.lessonId,
                        if (TextUtils.isEmpty(lessonDb.md5)) "" else lessonDb.md5)
                )
            }
            // With no downloading lessons, no request is sent.
            if (lessonDatas.isEmpty()) return@launch
            // 发起请求
            var disableList: ArrayList<Int>? = null
            try {
                val call = RequestHelper.getTeachCoroutineRequest().syncLessonCache(RequestParams.toJsonBody(lessonDatas))
                disableList = RequestHelper.sendCoroutineRequestReturnData(this, call)

                if (disableList.isNullOrEmpty()) return@launch

                // The server's reply lists lesson ids to disable, each passed to disableLesson as
                // a string in order. If one call throws, the error is swallowed and the ids
                // already handled stay disabled.
                disableList.asFlow().collect { lessonId ->
                    LessonDbModel.getInstance().disableLesson(lessonId.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    //币失效或兑换加刷新新币兑换信息
    fun requestLessonExchangeAndExpiresCoroutine() {
        // The login check runs on the calling thread before anything is launched, so logged-out
        // users send nothing.
        if (!LoginManager.getInstance().isLoggedIn) return
        launch {
            try {
                val wormApi = RequestHelper.getWormHoleRequest()
                // The response is typed Any and thrown away; only the call itself matters here.
                RequestHelper.sendCoroutineRequestReturnData<Any>(this, wormApi.requestLessonExchangeAndExpires())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stops the MainScope work started by the two request methods. Later calls launch into the
     * cancelled scope and their bodies never run, while the ad lookup in viewModelScope is
     * unaffected.
     */
    fun onDestroy() {
        cancel()
    }

}
