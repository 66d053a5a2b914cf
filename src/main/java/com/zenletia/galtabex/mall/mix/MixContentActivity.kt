/*
 * Hosts a tabbed screen. On creation it binds a MagicIndicator tab strip to a ViewPager, then asks
 * the view model to refresh and waits for its list of HomeTab entries. Each delivered list goes to
 * the pager adapter, which builds one MixContentFragment per tab, and the tab adapter then redraws
 * its titles. A page-show event is sent in onStart and again in onStop, tab clicks are tracked
 * through tracker, and the error view's retry button triggers another refresh.
 */
package com.zenletia.galtabex.mall.mix

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import com.zenletia.galtabex.mall.view.MixContentViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MixContentActivity : AbsGaltaBexActivity<MixContentViewModel>(), PageInfoProvider {

    companion object {
        /**
         * Packs the title under "title" and wsType under "id" in the launch bundle; the title
         * property later reads "title" back from the intent.
         */
        fun start(activity: Activity, title: String, wsType: Int) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("id", wsType)
            AppUtils.startActivityWithBundle(activity, MixContentActivity::class.java, bundle)
        }
    }
    /**
     * Page identity attached to every event sent through tracker.
     */
    private val pageInfoData: PageInfo = PageInfo("courseListMixPage", "")

    /**
     * Accumulates the HomeTab entries delivered by the view model; the pager adapter is always fed
     * from this list.
     */
    private val tabFragments = ArrayList<HomeTab>()
    private val viewPageAdapter by lazy { MixContentViewPageAdapter(supportFragmentManager) }
    /**
     * Lazy because it looks up the ViewPager by id, which needs the layout to exist; it is first
     * touched in setupTabIndicatorLayout, after super.onCreate. A tab click reports the tab text
     * in the 7th slot of buildParams and the index, as a string, in the 16th slot.
     */
    private val tabAdapter by lazy {
        val viewPager = findViewById<ViewPager>(R.id.viewPage)
        MixContentTabAdapter(viewPager) { text, index ->
            tracker(
                AppEvent.tabClick,
                TrackParams.buildParams(
                    null, null, null, null, null, null, text, null,
                    null, null, null, null, null, null, null, index.toString()
                )
            )
        }
    }
    private val commonNavigator by lazy { CommonNavigator(this) }

    override fun getViewModelClazz(): Class<MixContentViewModel> {
        return MixContentViewModel::class.java
    }

    /**
     * Lazy read of the launch extra; it is null when the activity was started without "title".
     */
    private val title: String? by lazy {
        intent.getStringExtra("title")
    }

    override fun getTitleStr(): String? {
        return title
    }

    override fun getContentId(): Int {
        return R.layout.acty_mix_content_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNewTitle(title)
        setupTabIndicatorLayout(findViewById(R.id.tabSegment))
        // The observer is registered before refresh so that refresh's result reaches it. Null
        // emissions are ignored, and each non-null list is appended to tabFragments before
        // setupTabs rebinds the pager and the tabs.
        viewModel.wsTypesLiveData.observe(this, Observer { types ->
            if (types != null) {
                tabFragments.addAll(types)
                setupTabs()
            }
        })
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Uses the same event and params as onStop, so each visible period is bracketed by a
        // start/stop pair.
        EventTracker.onStart(this, AppEvent.courseListMixPageShow, TrackParams.buildParams(categoryName = title))
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.courseListMixPageShow, TrackParams.buildParams(categoryName = title))
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoData
    }

    /**
     * The navigator gets its adapter before it is attached to the indicator. ViewPagerHelper then
     * makes the indicator follow the pager's scrolling, and the pager gets the fragment adapter,
     * which stays empty until setupTabs runs.
     */
    private fun setupTabIndicatorLayout(indicatorView: MagicIndicator) {
        commonNavigator.adapter = tabAdapter
        indicatorView.navigator = commonNavigator
        ViewPagerHelper.bind(indicatorView, findViewById(R.id.viewPage))
        val viewPage = findViewById<ViewPager>(R.id.viewPage)
        viewPage.adapter = viewPageAdapter
    }

    /**
     * The pager adapter receives the whole accumulated list, and the tab adapter then redraws
     * against the navigator's title container.
     */
    private fun setupTabs() {
        viewPageAdapter.setData(tabFragments)
        tabAdapter.updateLine(commonNavigator.titleContainer)
    }

    fun tracker(event: AppEvent, params: Map<String, String>? = null) {
        EventTracker.trackEvent(pageInfoData, event, params)
    }

    /**
     * Declared inner so it is built with this activity's supportFragmentManager.
     */
    private inner class MixContentViewPageAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {
        /**
         * Each tab becomes a new MixContentFragment. For example, a tab with wsType 3 at index 1
         * yields the arguments wsType=3, its title and index=1.
         */
        override fun createFragment(tab: HomeTab): Fragment {
            val fragment = MixContentFragment()
            val arg = Bundle().apply {
                putInt("wsType", tab.wsType)
                putString("title", tab.title)
                putInt("index" , tab.index)
            }
            fragment.arguments = arg
            return fragment
        }
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        return arrayListOf("")
    }

    /**
     * The supplied retryListener is dropped. Retry always calls viewModel.refresh(), which refills
     * the tabs through the observer set up in onCreate.
     */
    override fun createErrorView(retryListener: View.OnClickListener?, msgs: ArrayList<String>, type: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.refresh()
        }, msgs, type)
    }
}
