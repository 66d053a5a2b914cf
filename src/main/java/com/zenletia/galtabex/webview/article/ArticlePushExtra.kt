package com.zenletia.galtabex.webview.article

import java.io.Serializable

/**
 * The extra of "wormHoleArticle" and "launchArticleMyComments": the article page to open; the
 * article page sets the channel of the loaded article before passing it to the comment page.
 */
data class ArticlePushExtra(
    val articleId: String = "",
    val url: String? = null,
    val title: String? = null,
    var channelId: String? = null
) : Serializable
