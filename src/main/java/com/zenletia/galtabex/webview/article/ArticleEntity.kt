package com.zenletia.galtabex.webview.article

/**
 * 文章的点赞收藏信息（HoleApi.getArticleVoteCollect 的返回）
 */
class ArticleEntity
