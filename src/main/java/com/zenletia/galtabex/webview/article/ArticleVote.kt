package com.zenletia.galtabex.webview.article

/**
 * 评论/点赞后的结果（HoleApi 的返回类型）
 */
class ArticleVote
