/*
 * Hands the article push payload to the article comment screen, passing the whole payload object
 * through unchanged.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.webview.article.ArticlePushExtra
import com.zenletia.galtabex.webview.article.comment.ArticleCommentActivity

class ArticleCommentLauncher : PushLauncher<ArticlePushExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ArticlePushExtra?): PushState {
        // With a null payload nothing opens, but the result is still SUCCESS.
        extra?.run {
            val activity = delegate.activity
            ArticleCommentActivity.start(activity, this)
        }
        return PushState.SUCCESS
    }
}
