/*
 * Pages through the user's notices, optionally narrowed to one type. loadNotices and
 * loadNextPageNotices both end in createPageParams, which posts a fresh parameter map into
 * requestParams. noticeList reacts to each map by calling the repository and reports the page it
 * gets back through onRequestSuccess, so the paging state lives in the LoadMoreViewModel base.
 */
package com.zenletia.galtabex.account.notice.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.lesson.evaluate.CommentListEntity
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventConfigItem
import com.zenletia.galtabex.tracker.config.buildParams

/**
 * 消息列表VM：按消息类型分页加载
 */
class NoticeDetailViewModel : LoadMoreViewModel() {

    private val repository = NoticeDetailRepository()

    /**
     * 消息类型，见 NoticeDetailActivity 的 TYPE_ 常量；没有时为 -1（全部消息）
     */
    val noticeType by lazy { intent?.getIntExtra(NoticeDetailActivity.NOTICE_TYPE_KEY, -1) ?: -1 }

    // 请求参数
    private val requestParams = MutableLiveData<MutableMap<String, String>>()

    /**
     * Each new request map is handed to repository.getNotice, and the second lambda passes the
     * response's page and its pageNum to onRequestSuccess.
     */
    val noticeList: LiveData<CommentListEntity<NoticeEntity>> = transformMultipleParamAndSplitLiveData(requestParams, pageLiveData, {
        repository.getNotice(it)
    }, {
        onRequestSuccess(it.page, it.page.pageNum)
    })

    fun getPageName(): String = when (noticeType) {
        NoticeDetailActivity.TYPE_SYSTEM -> "systemMessagePage"
        NoticeDetailActivity.TYPE_PRAISE -> "praiseMessagePage"
        NoticeDetailActivity.TYPE_REPLY -> "replyMessagePage"
        else -> "myMessageDetailPage"
    }

    fun getPageEvent(): EventConfigItem = AppEvent.messagePageView

    fun getCardClickParams(notice: NoticeEntity): HashMap<String, String> =
            buildParams(id = notice.id, type = notice.type.toString())

    /**
     * 从第一页重新加载
     */
    fun loadNotices() {
        // The reset runs before getNextPageNumber is read, so the page number comes from the
        // cleared paging state.
        resetLoadMoreData()
        createPageParams(getNextPageNumber())
    }

    /**
     * 加载下一页
     */
    fun loadNextPageNotices() {
        createPageParams(getNextPageNumber())
    }

    private fun createPageParams(page: Int) {
        val params = HashMap<String, String>()
        // With noticeType -1 the map has no msgType key at all, while any other type, say 2, adds
        // msgType "2" next to pageNum and pageSize.
        if (noticeType != -1) {
            params["msgType"] = noticeType.toString()
        }
        params["pageNum"] = page.toString()
        params["pageSize"] = pageSize.toString()
        requestParams.value = params
    }
}
