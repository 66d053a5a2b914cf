package com.zenletia.galtabex.webview.article.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.webview.article.ArticlePushExtra

/**
 * My comments on one article: the list, and writing, voting and deleting them.
 */
class ArticleCommentViewModel : LoadMoreViewModel() {
    private val repository = ArticleCommentRepository()
    private val refreshLiveData = MutableLiveData<String>()

    /** Read each time: the page asks for its title before the intent reaches this model. */
    val pushExtra: ArticlePushExtra?
        get() = intent?.getSerializableExtra("KEY_ARTICLE_PUSH_EXTRA") as? ArticlePushExtra

    val articleId: String
        get() = pushExtra?.articleId ?: ""

    /** The channel the article was opened from. */
    val source: String?
        get() = pushExtra?.channelId

    val commentList: LiveData<CommonListEntity<ArticleCommentEntity>?> =
        Transformations.map(Transformations.switchMap(refreshLiveData) { repository.getMyComments(it) }) { it.data }

    /** An article has no course or lesson: these stay empty in the tracked params. */
    fun getCourseId(): String? = null

    fun getLessonId(): String? = null

    fun refresh() {
        refreshLiveData.value = articleId
    }

    fun deleteComment(commentId: String) = repository.deleteMyComment(articleId, commentId)

    fun updateVote(commentId: String, replayId: String?) = repository.updateVote(commentId, replayId)

    fun commitComment(content: String) = repository.commitMyComment(articleId, content)
}
