package com.zenletia.galtabex.webview.article.comment

/**
 * 文章评论的一条（HoleApi.getMyArticleComments 的元素）
 */
class ArticleCommentEntity
