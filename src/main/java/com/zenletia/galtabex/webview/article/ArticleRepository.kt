/*
 * Sends article requests and hands each result back through a LiveData that a callback fills in.
 * Each public method makes its own MutableLiveData, wraps it in a nested ResultCallback, passes
 * the request and callback to BaseRequestHelper, and returns the LiveData. Observers see nothing
 * until the callback sets a value, and each call gets a separate LiveData. Collect requests send
 * the flag as "1" or "0" and report the outcome as a Boolean.
 */
package com.zenletia.galtabex.webview.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class ArticleRepository {
    /**
     * The result is a DataWrap: state NORMAL carrying the entity (which may itself be null) on
     * success, or state ERROR with no data on failure.
     */
    fun getArticleVoteCollect(articleId: String): LiveData<DataWrap<ArticleEntity>> {
        var liveData: MutableLiveData<DataWrap<ArticleEntity>> = MutableLiveData()

        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getArticleVoteCollect(articleId), ArticleEntityCallback(liveData))

        return liveData
    }

    fun collectArticle(articleId: String, type: Boolean): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        // type true sends "1" and false sends "0"; the returned LiveData gets true or false once
        // CollectArticleCallback runs.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().collectArticle(articleId, if (type) "1" else "0"), CollectArticleCallback(liveData))

        return liveData
    }

    fun collectVote(articleId: String, type: Boolean): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().collectArticleVote(articleId, if (type) "1" else "0"), CollectVoteCallback(liveData))

        return liveData
    }

    /**
     * Writes through liveData.value, which LiveData only accepts on the main thread, so these
     * callbacks must be invoked there.
     */
    class ArticleEntityCallback(private val liveData: MutableLiveData<DataWrap<ArticleEntity>>) : ResultCallback<ArticleEntity> {
        override fun onSuccess(data: ArticleEntity?) {
            liveData.value = DataWrap<ArticleEntity>(PageLiveData.NORMAL, data)
        }

        override fun onFail(code: Int, msg: String?) {
            liveData.value = DataWrap<ArticleEntity>(PageLiveData.ERROR)
        }
    }

    class CollectArticleCallback(private val liveData: MutableLiveData<Boolean>) : ResultCallback<String> {
        override fun onSuccess(data: String?) {
            liveData.value = true
        }

        override fun onFail(code: Int, msg: String?) {
            // A failure with code 1 is reported the same as success (true); every other failure
            // code reports false, and msg is ignored.
            if (code == 1) {
                liveData.value = true
            } else {
                liveData.value = false
            }
        }
    }

    /**
     * Same outcome rule as CollectArticleCallback, used for the vote request: success or code 1
     * gives true, any other failure gives false.
     */
    class CollectVoteCallback(private val liveData: MutableLiveData<Boolean>) : ResultCallback<String> {
        override fun onSuccess(data: String?) {
            liveData.value = true
        }

        override fun onFail(code: Int, msg: String?) {
            if (code == 1) {
                liveData.value = true
            } else {
                liveData.value = false
            }
        }
    }


}
