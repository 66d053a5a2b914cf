/*
 * Article screen state: getArticle writes an id into articleIdLiveData, and switchMap turns each
 * id into a repository request. map then unwraps the DataWrap for observers. The collect calls
 * pass straight through to the repository.
 */
package com.zenletia.galtabex.webview.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel

class ArticleViewModel : BaseViewModel() {

    val repository: ArticleRepository = ArticleRepository()

    private val articleIdLiveData: MutableLiveData<String> = MutableLiveData()
    var articleEntity: ArticleEntity? = null

    /**
     * switchMap drops the previous request's LiveData when a new id arrives. map runs only while
     * articleLiveData is observed, so articleEntity is updated only then. An ERROR result emits
     * null but leaves articleEntity holding the last NORMAL data.
     */
    val articleLiveData: LiveData<ArticleEntity> = Transformations.map(Transformations.switchMap(articleIdLiveData) { id ->
        return@switchMap repository.getArticleVoteCollect(id)
    }) {
        if (it.state == PageLiveData.NORMAL) {
            articleEntity = it.data
        }
        return@map it.data
    }

    fun collectArticle(articleId: String, type: Boolean): LiveData<Boolean> {
        return repository.collectArticle(articleId, type)
    }

    fun getArticle(articleId: String) {
        articleIdLiveData.value = articleId
    }

    fun collectVote(articleId: String, type: Boolean): LiveData<Boolean> {
        return repository.collectVote(articleId, type)
    }
}
