/*
 * Drives a follow feed by chaining LiveData triggers: a message id in paramsLiveData fetches the
 * follow list, and resultLiveData passes each fetched list to a step that saves it to the database
 * and yields the next id. The paged lists and recommendations pair a trigger with pageLiveData,
 * and challenges load on a one-shot event. The transformations run only while something observes
 * them.
 */
package com.zenletia.galtabex.hole.star

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.daysign.channel.ChannelRepository

class FollowStartViewModel : LoadMoreViewModel() {

    private val repository by lazy { FollowStartRepository() }

    private val paramsLiveData by lazy { MutableLiveData<Long>() }
    /**
     * switchMap drops the previous source, so a new id replaces a pending fetch instead of merging
     * its results.
     */
    private val listLiveData = Transformations.switchMap(paramsLiveData) {
        repository.getFollowList(it)
    }

    val resultLiveData = Transformations.switchMap(listLiveData) {
        repository.returnNextMsgIdAndSaveDb(it)
    }

    private val startIndexLiveDao by lazy { MutableLiveData<Int>() }

    val listDataLiveData = transformSingleParamAndSplitLiveData(startIndexLiveDao, pageLiveData) {
        repository.loadFollowStarListFromDb(it)
    }


    private val loadRecommend by lazy { SingleLiveEvent<Unit>() }

    val recommendListLiveData = transformSingleParamAndSplitLiveData(loadRecommend, pageLiveData) {
        repository.getRecommendFollowList()
    }


    private val channelRepository by lazy { ChannelRepository() }

    //读取本地的消息 id 作为请求参数
    fun pullRefreshCallBack(): LiveData<Unit>? {
        // The id is written into paramsLiveData only while the caller observes the returned
        // LiveData, and the emitted values are Unit because the assignment returns nothing.
        return Transformations.map(repository.getLocalMsgId()) {
            paramsLiveData.value = it
        }
    }

    fun getNextFollowList(msgId: Long) {
        paramsLiveData.value = msgId
    }

    fun getRecommendFollowList() {
        loadRecommend.call()
    }

    fun loadFollowStarList(startIndex: Int) {
        // Posting the same start index again still triggers a reload, because setting the value
        // always notifies observers.
        startIndexLiveDao.value = startIndex
    }

    private val loadChallenge by lazy { SingleLiveEvent<Unit>() }

    val challengeListLiveData = Transformations.switchMap(loadChallenge) {
        repository.getChallengeList()
    }

    fun getChallengeList() {
        loadChallenge.call()
    }

    fun followMe(content: Int): LiveData<String> {
        return channelRepository.followMe(content, 1)
    }

}
