/*
 * Wraps article-comment network calls in LiveData. Each method creates a fresh MutableLiveData,
 * sends its request through BaseRequestHelper.sendRequestWithListener, and returns the LiveData
 * before any response arrives. The ResultCallback later fills in the value: the comment list comes
 * back as a DataWrap with NORMAL or ERROR state, and each change request comes back as true on
 * success or false on failure. Because result.value uses LiveData's setValue, these callbacks must
 * be delivered on the main thread.
 */
package com.zenletia.galtabex.webview.article.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.webview.article.ArticleDeleteParams
import com.zenletia.galtabex.webview.article.ArticleVote

class ArticleCommentRepository {

    fun getMyComments(articleId: String): LiveData<DataWrap<CommonListEntity<ArticleCommentEntity>>> {
        val result = MutableLiveData<DataWrap<CommonListEntity<ArticleCommentEntity>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getMyArticleComments(articleId), object : ResultCallback<CommonListEntity<ArticleCommentEntity>> {

            override fun onSuccess(entity: CommonListEntity<ArticleCommentEntity>?) {
                // A successful call with a null entity still reports NORMAL, and the data inside
                // it is null.
                result.value = DataWrap(PageLiveData.NORMAL, entity)
            }

            override fun onFail(code: Int, message: String?) {

                // The error code and message are dropped, so observers only see the ERROR state.
                result.value = DataWrap(PageLiveData.ERROR)
            }

        })
        return result
    }


    fun deleteMyComment(articleId: String, commentId: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // Only articleId and commentId are set on the params object for this request.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().deleteArticleComment(ArticleDeleteParams(articleId = articleId, commentId = commentId)), object : ResultCallback<String> {

            override fun onSuccess(entity: String?) {
                // The response body is ignored, so any successful response maps to true.
                result.value = true
            }

            override fun onFail(code: Int, message: String?) {

                result.value = false
            }

        })
        return result
    }

    /**
     * A null replayId is passed through unchanged as articleVoteId.
     */
    fun updateVote(commentId: String, replayId: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().changeArticleVote(ArticleDeleteParams(commentId = commentId, articleVoteId = replayId)), object : ResultCallback<ArticleVote> {

            override fun onSuccess(entity: ArticleVote?) {
                result.value = true
            }

            override fun onFail(code: Int, message: String?) {

                result.value = false
            }

        })
        return result
    }

    fun commitMyComment(articleId: String, content: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The ArticleDeleteParams type is reused here, carrying articleId and content. The
        // ArticleVote response is not read, so true only means the request succeeded.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().saveArticleComment(ArticleDeleteParams(articleId = articleId, content = content)), object : ResultCallback<ArticleVote> {

            override fun onSuccess(entity: ArticleVote?) {
                result.value = true
            }

            override fun onFail(code: Int, message: String?) {

                result.value = false
            }

        })
        return result
    }
}
