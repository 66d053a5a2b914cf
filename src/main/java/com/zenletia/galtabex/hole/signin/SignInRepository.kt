/*
 * Sends two network requests for the sign-in feature and returns each result through a new
 * LiveData, which the caller gets back before the request finishes. getRecommendFollowList fetches
 * an activity's tag list, and RecommendListCallback wraps each tag name in hash marks and puts the
 * caller's current tag first. postSignIn sends a SignInTagBody, and SignInResultCallback turns the
 * reply into a DataWrap that holds either the close-dialog state with the total count or an error
 * message.
 */
package com.zenletia.galtabex.hole.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class SignInRepository {

    fun getRecommendFollowList(activityId: String, signInTagEntity: SignInTagEntity?): LiveData<ArrayList<SignInTagEntity>> {
        // A null tag sends an empty id, and no tag is put at the front of the list.
        val currentId: String = signInTagEntity?.id ?: ""
        val res = MutableLiveData<ArrayList<SignInTagEntity>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getChallengeTagList(activityId, currentId.toString()), RecommendListCallback(signInTagEntity, res))
        return res
    }

    fun postSignIn(signInTagBody: SignInTagBody): LiveData<DataWrap<String>> {
        val res = MutableLiveData<DataWrap<String>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().logChallengeContent(signInTagBody), SignInResultCallback(res))
        return res
    }

    class RecommendListCallback(private var signInTagEntity: SignInTagEntity?, var liveData: MutableLiveData<ArrayList<SignInTagEntity>>) : ResultCallback<CommonListEntity<SignInTagEntity>> {
        override fun onSuccess(data: CommonListEntity<SignInTagEntity>?) {
            if (data != null) {
                // A null or empty list posts nothing, so observers get no value, not even the
                // current tag.
                if (data.list.isNotEmpty()) {
                    for (item in data.list) {
                        // Names are changed in place, so "run" becomes "# run #"; the current tag
                        // is added after this loop, so its name is not wrapped.
                        item.name = "# ${item.name} #"
                    }
                    // The currently selected tag is shown first
                    signInTagEntity?.let { data.list.add(0, it) }
                    liveData.value = data.list
                }
            }
        }

        override fun onFail(code: Int, message: String?) {
        }
    }

    class SignInResultCallback(private var liveDate: MutableLiveData<DataWrap<String>>) : ResultCallback<SignInSuccessEntity> {

        override fun onSuccess(result: SignInSuccessEntity?) {
            liveDate.value =  DataWrap(PageLiveData.CLOSE_DIALOG, result?.logTotalCount)
        }

        override fun onFail(code: Int, message: String?) {
            liveDate.value = DataWrap.error(message)
        }

    }
}
