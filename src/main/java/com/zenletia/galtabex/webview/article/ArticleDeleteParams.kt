package com.zenletia.galtabex.webview.article

/**
 * 文章评论的请求体：发表、点赞、删除共用，按需填写
 */
data class ArticleDeleteParams(
        val articleId: String? = null,
        val commentId: String? = null,
        val articleVoteId: String? = null,
        val content: String? = null
)
