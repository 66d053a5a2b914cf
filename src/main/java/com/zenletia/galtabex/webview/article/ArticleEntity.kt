/*
 * Mutable holder of an article's channel, tag, counts and flags; unset fields stay null, 0 or
 * false.
 */
package com.zenletia.galtabex.webview.article

/**
 * 文章的点赞收藏信息（HoleApi.getArticleVoteCollect 的返回）
 */
class ArticleEntity {
    var channelId: String? = null
    var tag: String? = null
    var commentNum: Int = 0
    var collection: Boolean = false
    var collectionNum: Int = 0
    var hasRecommendComment: Boolean = false
}
