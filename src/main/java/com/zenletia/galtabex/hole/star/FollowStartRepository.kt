/*
 * Loads follow-feed, challenge and recommended-channel data from the network and caches follow
 * items in the local database, returning each result through a new LiveData created per call.
 * Network calls go through BaseRequestHelper with a ResultCallback that writes into that LiveData.
 * Database work goes through RxUtils.subscribeCallback: provide does the query or the writes, and
 * onSuccess or onError posts the result. The methods chain by message id: getLocalMsgId reads a
 * stored id, getFollowList takes one, and returnNextMsgIdAndSaveDb stores a page and yields the
 * next. The only shared state is the lazily created Gson.
 */
package com.zenletia.galtabex.hole.star

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.database.AppDatabase
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.util.RxUtils

class FollowStartRepository {


    /**
     * Converts Content to and from the JSON string kept in each database row, for both the write
     * path and the read path.
     */
    private val gson by lazy { Gson() }

    class FollowStarCallback(private val liveData: MutableLiveData<FollowStarEntity>) :
        ResultCallback<FollowStarEntity> {
        override fun onSuccess(entity: FollowStarEntity?) {
            // A null entity on success leaves the LiveData unset, so observers get nothing; a
            // failure instead posts null.
            entity?.let {
                liveData.value = it
            }
        }

        override fun onFail(code: Int, message: String?) {
            liveData.value = null
        }

    }

    class LocalMsgIdTask(private val liveData: MutableLiveData<Long>) :
        RxUtils.EmptyResultCallback<Long>() {
        override fun provide(): Long {
            // Takes msgId from the row queryLatest returns for the current local uid; any
            // exception from this query lands in onError, which posts 0.
            return AppDatabase.fetchInstance().getFollowStarDao().queryLatest(UserSession.getLocalUid()).msgId
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            liveData.value = 0L
        }

        override fun onSuccess(t: Long?) {
            super.onSuccess(t)
            // A null result is mapped to 0 as well, so both paths post a number.
            liveData.value = t ?: 0L
        }
    }

    fun getChallengeList(): LiveData<CommonListEntity<ChallengeItemEntity>> {
        val liveData = MutableLiveData<CommonListEntity<ChallengeItemEntity>>()
        // Challenges are requested with no id argument; ChallengeListCallback delivers the result.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getMyChallenges(),
            ChallengeListCallback(liveData)
        )
        return liveData
    }

    fun getLocalMsgId(): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        RxUtils.subscribeCallback(LocalMsgIdTask(liveData))
        return liveData
    }

    fun getFollowList(msgId: Long): LiveData<FollowStarEntity> {

        val liveData = MutableLiveData<FollowStarEntity>()
        val request = RequestHelper.getWormHoleRequest().getFollowStars(msgId)
        BaseRequestHelper.sendRequestWithListener(
            request,
            FollowStarCallback(liveData)
        )
        return liveData
    }


    private fun returnNextMsgId(entity: FollowStarEntity?): Long? {
        // Returns the id of the last list item only when hasNext is set; for example, a page with
        // ids 50, 40, 30 and hasNext true yields 30, and hasNext false yields null.
        return if (entity != null && entity.hasNext) {
            entity.list[entity.list.size - 1].id
        } else {
            null
        }
    }


    /**
     * 把内容插入数据库
     */
    fun returnNextMsgIdAndSaveDb(entity: FollowStarEntity?): LiveData<Long?> {
        val liveData = MutableLiveData<Long?>()
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Boolean> {
            override fun provide(): Boolean {
                val db = AppDatabase.fetchInstance().getFollowStarDao()
                if (null != entity && !entity.list.isNullOrEmpty()) {
                    entity.list.forEach {
                        // Each item is inserted first, then types 2, 3 and 4 act on rows already
                        // stored; any other type is only inserted.
                        db.insert(it.createFollowStarDb())
                        when (it.type) {
                            2 -> db.deleteByMsgId(UserSession.getLocalUid(), it.content.msgId) //删除动态
                            3 -> db.deleteByChannel(UserSession.getLocalUid(), it.content.channelId) //删除专栏
                            4 -> {//关注专栏
                                val contentList =
                                    db.queryByChannel(UserSession.getLocalUid(), it.content.channelId)
                                // For type 4, every cached row of that channel is decoded, given
                                // this item's channel name and logo, re-encoded and written back
                                // under its msgId.
                                contentList?.forEach { contentDb ->
                                    val content =
                                        gson.fromJson(contentDb.content, Content::class.java)
                                    if (content.channelId == it.content.channelId) {
                                        content.channelName = it.content.channelName
                                        content.logo = it.content.logo
                                        db.updateContent(contentDb.msgId, gson.toJson(content))
                                    }
                                }
                            }
                        }
                    }
                }
                // Returns true even when the entity is null or empty; the Boolean is not used,
                // since both callbacks post the same next id.
                return true
            }

            override fun onError(e: Throwable?) {
                // A database failure does not stop paging, because the next id is still posted.
                liveData.value = returnNextMsgId(entity)
            }

            override fun onSuccess(t: Boolean?) {
                liveData.value = returnNextMsgId(entity)
            }
        })
        return liveData
    }


    /**
     * 从数据库读取星球动态
     */
    fun loadFollowStarListFromDb(startIndex: Int): MutableLiveData<DataWrap<Pair<Boolean, List<FollowItem>>>> {
        // Each call starts its own query at startIndex and posts a flag saying whether more rows
        // remain, together with the parsed items.
        val liveData = MutableLiveData<DataWrap<Pair<Boolean, List<FollowItem>>>>()
        RxUtils.subscribeCallback(object :
            RxUtils.ResultCallback<Pair<Boolean, List<FollowStarDb>>> {
            override fun onSuccess(t: Pair<Boolean, List<FollowStarDb>>?) {

                t?.let { pair ->
                    val followItems = ArrayList<FollowItem>()
                    pair.second.forEach {
                        // Rows whose content fails to parse are dropped silently, so the posted
                        // list can be shorter than the page read.
                        try {
                            val content =
                                gson.fromJson(it.content, Content::class.java)
                            val item = FollowItem(content, it.msgId, it.type)
                            followItems.add(item)
                        } catch (e: Exception) {

                        }

                    }
                    liveData.value = DataWrap.success(Pair(pair.first, followItems))
                } ?: let {
                    // A null pair posts an error rather than an empty page.
                    postError()
                }
            }

            override fun onError(e: Throwable?) {
                postError()
            }

            override fun provide(): Pair<Boolean, List<FollowStarDb>> {
                val db = AppDatabase.fetchInstance().getFollowStarDao()
                val list = db.queryPage(UserSession.getLocalUid(), startIndex)
                val total = db.countFollows(UserSession.getLocalUid())
                // More-rows flag: startIndex 20, a page of 10 and a total of 35 give 30 < 35, so
                // true; with a total of 30 it is false.
                return Pair(list.size + startIndex < total, list)
            }


            private fun postError() {
                liveData.value = DataWrap.error()
            }

        })
        return liveData
    }

    /**
     *  推荐蹭学
     */
    fun getRecommendFollowList(): LiveData<DataWrap<CommonListEntity<StudyUtilEntity>>> {

        val liveData = MutableLiveData<DataWrap<CommonListEntity<StudyUtilEntity>>>()
        val request = RequestHelper.getWormHoleRequest().getRecommendChannels()
        BaseRequestHelper.sendRequestWithListener(
            request, RecommendFollowCallback(liveData)
        )

        return liveData

    }

    class RecommendFollowCallback(private val liveData: MutableLiveData<DataWrap<CommonListEntity<StudyUtilEntity>>>) :
        ResultCallback<CommonListEntity<StudyUtilEntity>> {
        override fun onSuccess(entity: CommonListEntity<StudyUtilEntity>?) {
            // A null entity and an empty list both map to PageLiveData.EMPTY; only a non-empty
            // list is posted as NORMAL with its data.
            liveData.value = entity?.let {
                if (it.list.isEmpty()) {
                    DataWrap(PageLiveData.EMPTY)
                } else {
                    DataWrap(PageLiveData.NORMAL, it)
                }
            } ?: let {
                DataWrap(PageLiveData.EMPTY)
            }
        }

        override fun onFail(code: Int, message: String?) {
            // Wraps the code and message in KcErrorException so observers can read the server
            // error from the DataWrap.
            liveData.value = DataWrap.error(null, KcErrorException(code, message, null))
        }

    }


    class ChallengeListCallback(private val liveData: MutableLiveData<CommonListEntity<ChallengeItemEntity>>) :
        ResultCallback<CommonListEntity<ChallengeItemEntity>> {
        override fun onSuccess(entity: CommonListEntity<ChallengeItemEntity>?) {
            // Passes the entity through unchanged, so a success carrying null looks the same to
            // observers as a failure.
            liveData.value = entity
        }

        override fun onFail(code: Int, message: String?) {
            liveData.value = null
        }

    }
}
