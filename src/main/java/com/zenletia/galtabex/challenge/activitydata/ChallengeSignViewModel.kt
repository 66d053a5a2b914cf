/*
 * Drives the sign-in list of a study-data challenge: it reads a StudyDataPushExtra from the intent
 * and falls back to a default activity id and title when it is absent. Two LiveData triggers start
 * the requests. Posting activityIdLiveData, done in onCreate, switch-maps to a user-info request.
 * Each map posted by loadStudyDataMarkMessageList, combined with pageLiveData, fetches the paged
 * list through SignRepository. Likes go through the ClickLikeDelegate contract to SignRepository.
 */
package com.zenletia.galtabex.challenge.activitydata

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.push.launchers.StudyDataPushExtra

/**
 * 学习数据活动的签到列表
 * */
class ChallengeSignViewModel : LoadMoreViewModel(), ClickLikeDelegate {
    /**
     * Lazy, so the intent is read on first access; the safe cast yields null when the extra is
     * missing or of another type.
     */
    val studyDataPushExtra by lazy {
        intent?.getSerializableExtra("extra") as? StudyDataPushExtra
    }
    val activityId by lazy {
        // The fallback applies when either the extra or its activityId is null.
        studyDataPushExtra?.activityId ?: "5"
    }
    val title by lazy {
        studyDataPushExtra?.title ?: "学习数据"
    }

    private val activityIdLiveData by lazy { MutableLiveData<String>() }
    /**
     * Each new id starts a fresh repository request, and observers are switched to that request's
     * LiveData.
     */
    val activityUserInfoLiveData = Transformations.switchMap(activityIdLiveData) {
        SignRepository.requestActivityUserInfo(it)
    }

    //列表请求参数
    private val listParamsLiveData by lazy { MutableLiveData<MutableMap<String, String>>() }
    val signListLiveData =
        transformMultipleParamAndSplitLiveData(listParamsLiveData, pageLiveData, {
            SignRepository.loadSignListData(RequestHelper.getWormHoleRequest().getChallengeLogList(it))
        }, {
            it?.let {
                // The page number comes from the last posted params, defaulting to 1; a map
                // holding pageNum "3" reports page 3.
                onRequestSuccess(it.page, listParamsLiveData.value?.get("pageNum")?.toInt() ?: 1)
            }
        })

    /** What the page with the whole list is opened with: the same challenge. */
    fun getListParams() = studyDataPushExtra

    fun setActivityIdParams() {
        activityIdLiveData.postValue(activityId)
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        setActivityIdParams()
    }

    override fun sayGood(studyId: Int, selfVote: Boolean): MutableLiveData<String> {
        return SignRepository.sayActivityLikeGood(studyId, selfVote)
    }

    /**
     * Each call posts a new map, which triggers a list request; the defaults ask for page "1" with
     * 12 items.
     */
    fun loadStudyDataMarkMessageList(pageNumber: String = "1", pageSize: String = "12") {
        val map = hashMapOf<String, String>()
        map["activityId"] = activityId
        map["pageSize"] = pageSize
        map["pageNum"] = pageNumber
        listParamsLiveData.postValue(map)
    }
}
