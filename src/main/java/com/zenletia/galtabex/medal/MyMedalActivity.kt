/*
 * Shows the user's medals in a two-column grid on a load-more activity base, under a collapsing
 * app bar whose header fades from transparent to opaque white as it collapses. The back header is
 * inflated in onCreate, while list, colours and margins are set up in delayInit. Each non-null
 * emission of medalListLiveData marks loading complete, replaces the adapter data and updates the
 * earned-count text. The first such emission also attaches the app bar offset listener. Tapping a
 * medal tracks an event and opens MedalDetailActivity, and page-view tracking is paired across
 * onStart and onStop.
 */
package com.zenletia.galtabex.medal

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreActivity
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.activity_my_medal_item_layout.view.*

class MyMedalActivity : AbsLoadMoreActivity<MedalItem, String, Any, MedalViewModel>(), PageInfoProvider {

    // Built on first use from the name the registry gives this class, then shared by medal click
    // tracking and pageInfo().
    private val pageInfo: PageInfo by lazy { PageInfo(PageNameRegistry.getPageName(javaClass)) }

    override fun getTitleStr(): String? {
        return "我的勋章"
    }

    override fun getContentId(): Int {
        return R.layout.activity_my_medal_layout
    }


    // This bar does nothing in initBarView and reports layout id -1; the header layout comes from
    // DefaultAppBarWrapper.
    override fun createTitleBarWrapper(): BarViewInterface {
        return TitleBarWrapper()
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return DefaultAppBarWrapper()
    }

    override fun getViewModelClazz(): Class<MedalViewModel> {
        return MedalViewModel::class.java
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<MedalItem, String, Any> {
        // Binds each MedalItem into activity_my_medal_item_layout, with the view model handed to
        // the base adapter.
        return object : AbsLoadMoreAdapter<MedalItem, String, Any>(getRecyclerView(), R.layout.activity_my_medal_item_layout, viewModel) {
            override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: MedalItem, position: Int) {
                view.my_medeal_item_logo_iv.load(data.medalPicUrl)
                view.my_medeal_item_name_tv.text = data.medalName
                val tvPaint = view.my_medeal_item_name_tv.paint
                tvPaint.isFakeBoldText = true
                // A count of 3 is shown as "x3".
                view.my_medeal_item_count_tv.text = "x${data.count}"
                // Tracking sends the raw count as isolationType, and isPurchase as "0" when count
                // is above zero, otherwise "1"; the detail screen is opened after tracking.
                view.setFilterClickListener {
                    // 点击勋章
                    EventTracker.trackEvent(pageInfo, AppEvent.medalClick,
                            TrackParams.buildParams(isolationType = data.count.toString(),
                                    medalId = data.id.toString(),
                                    medalName = data.medalName,
                                    isPurchase = if (data.count > 0) "0" else "1"))
                    MedalDetailActivity.launch(data)
                }
            }
        }
    }

    // Nothing happens when more data is requested.
    override fun loadMoreCallBack() {
        // ignore
    }

    // The footer is bound to a bare placeholder object.
    override fun getDefaultFooterData(): Any {
        return Any()
    }


    private class DefaultAppBarWrapper : BarViewInterface {
        override fun initBarView(view: View) {

        }

        override fun getBarLayoutId(): Int {
            return R.layout.activity_my_medal_appbar_layout
        }
    }

    private class TitleBarWrapper : BarViewInterface {
        override fun initBarView(view: View) {
        }

        override fun getBarLayoutId(): Int {
            return -1
        }
    }

    // Assigned in initTopView during onCreate; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var medalTopView: View

    // The header is inflated here, before delayInit runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化顶部的返回按钮
        initTopView()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        // Dark background behind the content, with the title bar shadow hidden.
        rootViewGroup.findViewById<View>(R.id.template_body_content_fl).setBackgroundColor(Color.parseColor("#ff282828"))
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()

        getRecyclerView().run {
            setBackgroundResource(R.drawable.bg_ffffff_r7dp_bottom)
            layoutManager = GridLayoutManager(this@MyMedalActivity, 2)
            adapter = getRecyclerAdapter()
            // 改变外边距
            val layoutParams = getRecyclerView().layoutParams as ConstraintLayout.LayoutParams
            // 左[x]、上、右[y]、下
            layoutParams.setMargins(DensityUtils.dp2px(this@MyMedalActivity, 15f), 0,
                    DensityUtils.dp2px(this@MyMedalActivity, 15f), DensityUtils.dp2px(this@MyMedalActivity, 35f))
            // The params are cast to ConstraintLayout.LayoutParams, so the list must sit in a
            // ConstraintLayout or this throws ClassCastException; reassigning applies 15dp side
            // and 35dp bottom margins.
            getRecyclerView().layoutParams = layoutParams
        }


        // Null emissions are ignored.
        viewModel.medalListLiveData.observe(this, Observer {
            it?.run {
                viewModel.setLoadCompleted()
                // The list is cast to MutableList and replaces, not appends to, the adapter data.
                getRecyclerAdapter().resetBindingDatas(it.list as MutableList<MedalItem>)
                // 更新已获得文本
                rootViewGroup.findViewById<TextView>(R.id.my_medeal_count_tv).text = "已获得${it.total}枚"
                // Called on every emission; the flag inside makes only the first call add a
                // listener.
                configOffsetYChangeAlphaListener()
            }
        })

    }

    private fun initTopView() {
        // The layout resource is set before inflate so the stub inflates the back-button header.
        getMongoliaViewStub().layoutResource = R.layout.activity_my_medal_header_back_layout
        medalTopView = getMongoliaViewStub().inflate()
        // An empty click listener makes the header consume taps, so they don't fall through to
        // views beneath it.
        medalTopView.setOnClickListener(NoOpClickListener)

        // The cast requires the stub's parent to be a RelativeLayout; the header spans full width
        // and is pinned to the top.
        val layoutParams = medalTopView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        medalTopView.layoutParams = layoutParams

        // 添加返回按钮点击事件
        medalTopView.findViewById<ImageView>(R.id.my_medal_back_iv).setFilterClickListener {
            finish()
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    companion object {

        /**
         * offsetY == 0 则 透明
         *  |offsetY| >= medalMaxHeight 则 完全不透明.
         */
        fun updateBarBackground(offsetY: Int,
                                topHeaderView: View,
                                medalMaxHeight: Int,
                                changeListener: ((canBack: Boolean) -> Unit)? = null) {
            // Example: medalMaxHeight 200 and offsetY -50 give 50, which falls in 1..199, so alpha
            // is (50/200)*255 = 63.75, truncated to 63. An offset of 200 or more gives full
            // opacity and reports true.
            val offsetYFakePositive = Math.abs(offsetY) // 转成正数.
            when {
                offsetYFakePositive <= 0 -> {
                    topHeaderView.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    changeListener?.invoke(false)
                }
                // If medalMaxHeight is 0 or 1, this range is empty, so any nonzero offset goes
                // straight to the opaque branch.
                offsetYFakePositive in 1..(medalMaxHeight - 1) -> {
                    // 按偏移比例设置半透明白色
                    val alphaTemp = offsetYFakePositive.toFloat() / medalMaxHeight  // float 计算
                    val alpha = (alphaTemp * 255).toInt()
                    val color = Color.argb(alpha, 255, 255, 255)
                    topHeaderView.setBackgroundColor(color)
                    changeListener?.invoke(false)
                }
                else -> {
                    // 完全不透明
                    topHeaderView.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    // Only the opaque branch reports true to the listener.
                    changeListener?.invoke(true)
                }
            }
        }
    }

    // Guards against adding a second offset listener when LiveData emits again.
    private var offsetListenerAdded = false

    private fun configOffsetYChangeAlphaListener() {
        if (offsetListenerAdded) return
        offsetListenerAdded = true
        val abbar: AppBarLayout = rootViewGroup.findViewById(R.id.template_app_bar_view)
        // Views and the image height are looked up again on each offset change, so the height used
        // is whatever has been measured at that moment.
        abbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offsetY ->
            val topHeaderView = rootViewGroup.findViewById<View>(R.id.my_medal_bar_view)
            val medalImageView = rootViewGroup.findViewById<ImageView>(R.id.my_medeal_light_iv)
            val medalMaxHeight = medalImageView.measuredHeight
            // When the header is fully opaque, the flag passes true: the title is shown and the
            // close icon turns black. Otherwise the flag is false, the title is made invisible and
            // the icon is white.
            updateBarBackground(offsetY, topHeaderView, medalMaxHeight) {
                // 完全不透明，改成黑色
                rootViewGroup.findViewById<TextView>(R.id.my_medal_title_tv).setViewVisibleOrInvisible(it)
                val imageView = rootViewGroup.findViewById<ImageView>(R.id.my_medal_back_iv)
                imageView.setImageResource(if (it) R.drawable.ic_medal_close_black else R.drawable.ic_medal_close_white)
            }
            // Footer removal is deferred through MainHandler until after this callback returns,
            // and it is posted again on every offset change.
            MainHandler.post {
                getRecyclerAdapter().deleteFooterView()
            }
        })
    }

    // The listener passed in is ignored; retrying shows the loading page and reloads through
    // loadMyMedalList.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.loadMyMedalList()
        }, errorMsgs, errorImgRes)
    }

    override fun onStart() {
        super.onStart()
        // Matched by the onStop call with the same event, so each visible period is tracked as a
        // pair.
        EventTracker.onStart(this, AppEvent.myMedalPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myMedalPageView)
    }

    // Returns the same lazily built instance that the click tracking uses.
    override fun pageInfo(): PageInfo? {
        return pageInfo
    }
}
