/*
 * Shows an article page in a WebView, with a native bottom bar for comments, collecting and
 * sharing. launch puts the URL and the article's push extra into the intent, and each onResume
 * asks the view model to load the article whose id comes from that extra. The view model's article
 * LiveData drives updateUI, which fills in the counts and sets up the bar's click handlers.
 * Collecting and writing a comment both need a login first. Each user action is reported through
 * tracker, which adds the article id, the channel and the tag.
 */
package com.zenletia.galtabex.webview.article

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.model.bean.ShareData
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.webview.WebViewActivity
import com.zenletia.galtabex.webview.article.comment.ArticleCommentActivity

class ArticleActivity :WebViewActivity<ArticleViewModel>() {

    private val pageInfo:PageInfo by lazy{
        PageInfo().apply {
            pageName= PageNameRegistry.getPageName(this@ArticleActivity::class.java)
        }
    }
    companion object{
        const val ARTICLE_PUSH_EXTRA_KEY="KEY_ARTICLE_PUSH_EXTRA"

        /**
         * The activity must be started with this serializable extra, because getArticleId and
         * getArticlePushExtra cast it back without a null check.
         */
        fun launch(context: Context, data: ArticlePushExtra){
            val bundle=Bundle()
            bundle.putString("url",data.url)
            bundle.putBoolean("needShowShareButton",false)
            bundle.putSerializable(ARTICLE_PUSH_EXTRA_KEY,data)
            AppUtils.startActivityWithBundle(context,ArticleActivity::class.java,bundle)
        }
    }

    private fun getArticleId()=getArticlePushExtra().articleId

    private fun getArticlePushExtra()=intent.getSerializableExtra(ARTICLE_PUSH_EXTRA_KEY) as ArticlePushExtra

    override fun getViewModelClazz()=ArticleViewModel::class.java

    override fun getContentId(): Int=R.layout.activity_article

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        //最新数据在onResume中请求
        viewModel.articleLiveData.observe(this){
            articleEntity->
            val relativeLayout=findViewById<RelativeLayout>(R.id.my_comment_goto_edit)
            if(articleEntity==null){
                relativeLayout.visibility=View.GONE
            }else{
                relativeLayout.visibility=View.VISIBLE
                updateUI(articleEntity)
            }
        }
        showShareButton(true)
    }

    /**
     * A new channel LiveData is made on each call, and the share channel is only tracked when the
     * share result is forwarded to it.
     */
    override fun showShareButton(isShowShareBtn: Boolean): MutableLiveData<Int> {
        val channelLiveData= MutableLiveData<Int>()

        findViewById<ImageView>(R.id.iv_share).setViewVisibleOrGone(isShowShareBtn)

        findViewById<ImageView>(R.id.iv_share).setFilterClickListener {
            //没有分享数据时使用默认数据
            val shareBean = share_data ?: ShareData.JSShareBean().also {
                it.title = webViewController.getTitle()
                it.url = webViewController.getUrl()
                it.content = webViewController.getTitle()
            }
            tracker(AppEvent.shareBtnClick)

            val shareLiveData=launchShare(shareBean)
            // The result goes to the page only when the share data names a JavaScript callback,
            // and only then is this observer removed. Any result above -1 is sent as "0", and
            // anything else as "1". For example, 2 gives callback(0) and -1 gives callback(1).
            shareLiveData.observe(this,object:Observer<Int>{
                override fun onChanged(t: Int?) {
                    if(!TextUtils.isEmpty(shareBean.callback)){
                       channelLiveData.value=t
                       shareLiveData.removeObserver(this)
                       webViewController.loadUrl("javascript:${shareBean.callback}(${if(t!=null && t>-1) "0" else "1"})")
                    }
                }
            })
        }
        // Only channels of 0 or more are tracked, with the channel number as the state. For
        // example, 3 is sent as "3".
        channelLiveData.observe(this){
            t->
            if (t!=null && t>=0){
                //分享渠道统计
                tracker(AppEvent.shareChannelClick,t.toString())
            }
        }
        return channelLiveData
    }
    /**
     * This is left empty so the page's title never replaces the activity title.
     */
    override fun setTitle(title: String) {
        //本页面不显示标题
    }

    override fun onResume() {
        // Loading on every resume updates the counts after the user returns from the comment page.
        super.onResume()
        //每次请求数据
        viewModel.getArticle(getArticleId())
    }

    override fun onStart() {
        super.onStart()
        // The article page-view event starts and stops with the visible lifetime, so onStart and
        // onStop must stay paired.
        EventTracker.onStart(this, AppEvent.articlePageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.articlePageView)
    }


    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    private fun updateUI(data: ArticleEntity) {

        findViewById<TextView>(R.id.tv_comments).text=data.commentNum.toString()

        // One of the two collection icons is chosen from data.collection.
        ImageLoader.setIconWithRes(findViewById<ImageView>(R.id.iv_collection),
            R.drawable.collection_00029,
            R.drawable.collection_00000,
            data.collection)

        findViewById<TextView>(R.id.tv_collection).text=data.collectionNum.toString()

        findViewById<TextView>(R.id.tv_write).setOnClickListener {
            //直达评论列表页
           toArticleDetailActivity(data)
        }

        findViewById<ImageView>(R.id.iv_comments).setOnClickListener {
            //有评论则滚动至评论列表处，否直达评论列表页
            if(data.hasRecommendComment){
               // The scroll is done by a JavaScript function on the loaded page.
               findViewById<WebView>(R.id.webView).loadUrl("javascript:__toMesListTop()")
                tracker(AppEvent.messageBtnClick)
            }else{
                toArticleDetailActivity(data)
            }
        }

        // The state is read before the toggle: "2" means the article was already collected and "1"
        // means it was not.
        findViewById<ImageView>(R.id.iv_collection).setOnClickListener blockNoNetWork@{
            if(isNotLogin()){
                return@blockNoNetWork
            }
            tracker(AppEvent.collectBtnClick,if(data.collection) "2" else "1")
            ImageLoader.setIconWithAnimation(findViewById<ImageView>(R.id.iv_collection),R.drawable.collection_animation,
                !data.collection
                ); run {
                // The entity and its count change only after the vote request emits. The
                // animation, however, already shows the new state. For example, 5 with collection
                // off becomes 6 with collection on.
                viewModel.collectVote(getArticleId(),!data.collection).observe(this) {
                    data.collection=!data.collection
                    data.collectionNum = if (data.collection) data.collectionNum + 1 else data.collectionNum - 1
                    findViewById<TextView>(R.id.tv_collection).text=data.collectionNum.toString()
                }
            }
        }
    }

    /**
     * This returns true when the user is logged out. With toNextPage set, it sends a
     * "launchArticleMyComments" pending action carrying the extra both as a bundle and as JSON.
     * Otherwise it opens the login screen.
     */
    private fun isNotLogin(toNextPage: Boolean = false): Boolean {
        if(LoginManager.getInstance().isLoggedIn){
            return false
        }else{
            if(toNextPage){
                val bundle=Bundle()
                bundle.putSerializable(ARTICLE_PUSH_EXTRA_KEY,getArticlePushExtra())
                val jsonElement: JsonElement = JsonParser().parse(Gson().toJson(getArticlePushExtra()))
                val jsonObject: JsonObject = jsonElement.asJsonObject
                PendingActionHandler.dispatch(
                    bundle,
                    PushAction("launchArticleMyComments", false, "", jsonObject)
                )
            }else{
                AppUtils.startLoginActivity(this)
            }
            return true
        }
    }

    /**
     * The article's channelId is copied onto the extra before the comment page starts. A
     * logged-out user is stopped here after the click has already been tracked.
     */
    private fun toArticleDetailActivity(data: ArticleEntity) {
        tracker(AppEvent.leaveMessageClick)
        if(isNotLogin(true)){
            return
        }
        val extra = getArticlePushExtra()
        extra.channelId=data.channelId
        ArticleCommentActivity.start(this,extra)
    }

    /**
     * The channel and the title tag are taken from the view model's entity, so they are missing
     * before the first article loads. The state is added only when it is given.
     */
    fun tracker(event: AppEvent,state: String?=null) {
        val articleId = getArticleId()
        val trackParams = TrackParams.buildParams(
            productTypeId = "1",

            channelId = viewModel.articleEntity?.channelId,

            recommendId = articleId)
        viewModel.articleEntity?.tag?.let {tag->
            trackParams["title"] = tag
        }

        state?.let { state->
            trackParams["state"] = state
        }

        EventTracker.trackEvent(pageInfo(),event,trackParams)
    }
}
