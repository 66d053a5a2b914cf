/*
 * Wraps network calls into LiveData for the challenge screens. Each public method creates a fresh
 * MutableLiveData, starts the request with BaseRequestHelper.sendRequestWithListener and posts the
 * callback result into it, so callers get a new LiveData per request. Failures post null for likes
 * and user info, and DataWrap.error for the list. Both like methods share sayGoods and getVoteType
 * and differ in the endpoint and in whether the vote type is wrapped in ActivityLikeGoodParams.
 * postValue is used, so results may arrive on any thread.
 */
package com.zenletia.galtabex.challenge.activitydata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.challenge.ActivityUserInfo
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import io.reactivex.Observable

object SignRepository {
    /**
     * On success the response string is posted and on failure null is posted, so observers treat
     * null as a failed like.
     */
    private fun sayGoods(observable: Observable<BaseApi<String>>): MutableLiveData<String> {
        return MutableLiveData<String>().also { liveData ->
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<String> {
                override fun onSuccess(t: String) {
                    liveData.postValue(t)
                }

                override fun onFail(code: Int, message: String?) {
                    liveData.postValue(null)
                }
            })
        }
    }

    /**
     * 查询活动用户信息
     * */
    fun requestActivityUserInfo(activityId: String?): LiveData<ActivityUserInfo> {
        // The activityId is forwarded as given, null included.
        return MutableLiveData<ActivityUserInfo>().also { liveData ->
            BaseRequestHelper.sendRequestWithListener(
                RequestHelper.wormHoleRequest.getChallengeUserInfo(activityId),
                object : ResultCallback<ActivityUserInfo> {
                    override fun onSuccess(t: ActivityUserInfo?) {
                        liveData.postValue(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        liveData.postValue(null)
                    }
                })
        }
    }

    /**
     * 打卡列表点赞
     * @param selfVote 是否自己给自己点赞
     * @param studyId 打卡列表id
     * @return 点赞成功与否
     * */
    fun sayTargetLikeGood(studyId: Int, selfVote: Boolean): MutableLiveData<String> {
        // The id and the vote type go to voteStudyCheckIn as two separate arguments.
        return sayGoods(
            RequestHelper.wormHoleRequest.voteStudyCheckIn(
                studyId,
                getVoteType(selfVote)
            )
        )
    }

    fun loadSignListData(observable: Observable<BaseApi<CommonListEntity<DaySignListBean>>>):
            LiveData<DataWrap<CommonListEntity<DaySignListBean>>> {
        return MutableLiveData<DataWrap<CommonListEntity<DaySignListBean>>>().also { liveData ->
            BaseRequestHelper.sendRequestWithListener(observable, object :
                ResultCallback<CommonListEntity<DaySignListBean>> {
                override fun onSuccess(t: CommonListEntity<DaySignListBean>?) {
                    t?.run {
                        // Copies currentPage into pageNum, using 1 when currentPage is null; when
                        // page itself is null nothing changes.
                        page?.pageNum = page?.currentPage ?: 1
                    }
                    // A null body and an empty list both produce DataWrap.empty, so a successful
                    // call with no rows is not reported as success.
                    if (t != null && t.list.isNotEmpty()) {
                        liveData.postValue(DataWrap.success(t))
                    } else {
                        liveData.postValue(DataWrap.empty())
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    // The error code and message are dropped; observers only see the error state.
                    liveData.postValue(DataWrap.error())
                }
            })
        }
    }

    /**
     * 打卡列表点赞
     * @param selfVote 是否自己给自己点赞
     * @param studyId 列表id
     * @return 点赞成功与否
     * */
    fun sayActivityLikeGood(studyId: Int, selfVote: Boolean): MutableLiveData<String> {
        // The id becomes logId inside ActivityLikeGoodParams, which is sent as a single argument
        // to voteChallengeContent.
        return sayGoods(
            RequestHelper.wormHoleRequest.voteChallengeContent(
                ActivityLikeGoodParams(
                    studyId,
                    getVoteType(selfVote)
                )
            )
        )
    }

    /**
     * A self vote maps to 1 and any other vote to 0; for example, sayActivityLikeGood(7, true)
     * sends logId 7 with type 1.
     */
    private fun getVoteType(selfVote: Boolean) = if (selfVote) 1 else 0

    /**
     * The property names logId and type are the names of the fields in the like request.
     */
    data class ActivityLikeGoodParams(
        val logId: Int,
        val type: Int
    )
}
