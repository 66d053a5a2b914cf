/*
 * Screen that shows ArticleCommentFragment for one article and reports page views. Callers open it
 * with start, which puts an ArticlePushExtra into the launch bundle. The title comes from
 * viewModel.pushExtra, which is null-safe, so a missing extra gives a null title. delayInit adds
 * the fragment and shows the content. onStart and onStop send the same page-view event with the
 * view model's source and articleId, so the tracker receives matching start and stop calls.
 */
package com.zenletia.galtabex.webview.article.comment

import android.content.Context
import android.os.Bundle
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.webview.article.ArticlePushExtra

class ArticleCommentActivity : AbsGaltaBexActivity<ArticleCommentViewModel>(), PageInfoProvider {

    /**
     * Built once on first access, with the page name looked up from the registry by this
     * activity's class.
     */
    private val pageInfo : PageInfo by lazy {
            PageInfo().apply {
                pageName = PageNameRegistry.getPageName(this@ArticleCommentActivity.javaClass)
            }
        }
    override fun pageInfo(): PageInfo? = pageInfo
    val fragment: ArticleCommentFragment = ArticleCommentFragment()


    companion object {


        fun start(context: Context, data: ArticlePushExtra) {
            val bundle = Bundle()
            // Whatever reads the extra back must use this exact key string.
            bundle.putSerializable("KEY_ARTICLE_PUSH_EXTRA", data)
            AppUtils.startActivityWithBundle(context, ArticleCommentActivity::class.java, bundle)
        }
    }

    override fun getViewModelClazz(): Class<ArticleCommentViewModel> = ArticleCommentViewModel::class.java

    override fun getTitleStr(): String? {
        return viewModel.pushExtra?.title

    }

    override fun getContentId(): Int = R.layout.acty_fragment_layout

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy in
        // tab_fragment_content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.tab_fragment_content, fragment, fragment.tag)
                    .commit()
        }
        showContentPage()
        // This repeats the title from getTitleStr, so a null pushExtra leaves the title null here
        // too.
        setNewTitle(viewModel.pushExtra?.title)
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.messagePageView, buildParams(source = viewModel.source, articleId = viewModel.articleId))
    }

    override fun onStop() {
        super.onStop()
        // Uses the same event and parameters as onStart, so each visible period is bracketed by a
        // matching pair.
        EventTracker.onStop(this, AppEvent.messagePageView, buildParams(source = viewModel.source, articleId = viewModel.articleId))
    }


}
