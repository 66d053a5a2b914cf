/*
 * Opens the article screen with the article push payload as given, or does nothing when the
 * payload is null.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.webview.article.ArticleActivity
import com.zenletia.galtabex.webview.article.ArticlePushExtra

class ArticleLauncher : PushLauncher<ArticlePushExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ArticlePushExtra?): PushState {
        extra?.run {
            ArticleActivity.launch(delegate.activity, this)
        }
        // SUCCESS is returned in both cases, so a caller cannot tell a skipped launch from a real
        // one.
        return PushState.SUCCESS
    }
}
