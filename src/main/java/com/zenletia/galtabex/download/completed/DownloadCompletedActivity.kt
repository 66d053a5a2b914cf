/*
 * Shows one course's downloaded content in two ViewPager tabs, one for lessons and one for
 * materials, plus a manage mode that reveals a bottom chooser bar with select-all and delete
 * actions. The course arrives serialized in the launch bundle and is read back through the view
 * model, which also holds the manage-mode flag in manageStateLiveData. The title-bar text button
 * toggles that flag, and one observer shows or hides the bottom bar and swaps the button label.
 * Delete sends the shared selection to the fragment at the current pager position and then leaves
 * manage mode.
 */
package com.zenletia.galtabex.download.completed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.ChooserHost
import com.zenletia.galtabex.common.chooser.ChooserSelectionHelper
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.chooser.NewAdapterGroupChooserBottomView
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.dataPacket.packet.cache.DataPacketCacheFragment
import com.zenletia.galtabex.download.completed.vm.DownloadCompletedActivityViewModel
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.main.view.HomeTabAdapter
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class DownloadCompletedActivity : AbsGaltaBexActivity<DownloadCompletedActivityViewModel>(),
    ViewPager.OnPageChangeListener,
    ChooserHost<CheckAbleItem>,
    PageInfoProvider {

    /**
     * Selection state shared by both tabs through the ChooserHost contract; lazy, so one instance
     * serves the activity's lifetime.
     */
    val chooserBottomDelegate: ChooserSelectionHelper<CheckAbleItem> by lazy {
        ChooserSelectionHelper<CheckAbleItem>()
    }

    override fun getSelectionHelper() = chooserBottomDelegate

    override fun getBottomView() = courseBottomView

    /**
     * Listeners are attached on the first access only, because the lazy block runs once.
     */
    val courseBottomView: NewAdapterGroupChooserBottomView by lazy {
        (findViewById<View>(R.id.bottom_layout) as NewAdapterGroupChooserBottomView).apply {
            setLeftClickedListener {
                // Selects all items if not all are selected, otherwise clears the selection, via
                // the shared helper.
                chooserBottomDelegate.toggleSelectAll()
                EventTracker.trackEvent(pageInfo, AppEvent.allChooseClick)
            }
            setRightListener {
                // The pager is looked up again here rather than cached, so the delete acts on
                // whichever tab is showing when the button is tapped.
                val currentItem: Int = this@DownloadCompletedActivity.findViewById<ViewPager>(R.id.viewPager).currentItem
                // pager positions: 0 = downloaded lessons, 1 = downloaded materials
                when (currentItem) {
                    0 -> {
                        val fragment = tabAdapter.getItem(0) as? LessonDownloadCompletedFragment
                        // If the cast of the selection fails, the fragment receives null.
                        fragment?.deleteSelectItems(chooserBottomDelegate.getSelectedItems() as? MutableList<LessonDb>)
                    }
                    1 -> {
                        (tabAdapter.getItem(1) as? DataPacketCacheFragment)?.let { fragment: DataPacketCacheFragment ->
                            fragment.deleteSelectItems(chooserBottomDelegate.getSelectedItems())
                        }
                    }
                }
                EventTracker.trackEvent(pageInfo, AppEvent.deleteClick)
                // Setting false makes the observer hide the bottom bar and restore the title
                // label, so every delete also ends manage mode.
                viewModel.manageStateLiveData.value = false
            }
            setRightBaseText("删除")
            setRightEnableColor(R.color.red_FF4C4C)
        }
    }
    private val tabStrList = arrayListOf("已下载课程", "已下载资料")
    private val tabAdapter by lazy {
        DownloadCompletedAdapter(supportFragmentManager)
    }
    private val pageInfo by lazy {
        PageInfo().apply {
            this.pageName = "myDownloadDetailPage"
            this.pageCHSName = "我的下载详情"
        }
    }

    companion object {
        /**
         * These values are matched against HomeTab.wsType in createFragment; they are tab types,
         * not pager positions, which start at 0.
         */
        private const val TAB_COURSE = 1
        private const val TAB_DATA = 2
        fun startActivity(context: Context, course: CourseDb) {
            val bundle = Bundle()
            // The course is stored under CourseDb's simple class name as the bundle key.
            bundle.putSerializable(CourseDb::class.java.simpleName, course)
            AppUtils.startActivityWithBundle(context, DownloadCompletedActivity::class.java, bundle)
        }
    }

    private inner class DownloadCompletedAdapter(fm: FragmentManager) :
        TabFragmentPagerAdapter(fm) {
        override fun createFragment(homeTab: HomeTab): Fragment {
            // Any wsType other than the two constants falls back to the lessons fragment.
            return when (homeTab.wsType) {
                TAB_COURSE -> LessonDownloadCompletedFragment()
                TAB_DATA -> DataPacketCacheFragment().apply {
                    arguments = Bundle().apply {
                        putString("data_type", "3")
                        // The materials tab receives the course converted from the view model's
                        // CourseDb, so viewModel.course must be loaded before this fragment is
                        // created.
                        putSerializable(Course::class.java.name, this@DownloadCompletedActivity.viewModel.course.toCourse())
                    }
                }
                else -> LessonDownloadCompletedFragment()
            }
        }
    }

    private fun initLiveDataObserver() {
        // A single observer drives both the bottom bar visibility and the button label, so the two
        // cannot drift apart.
        viewModel.manageStateLiveData.observe(this, Observer { isManaging ->
            findViewById<View>(R.id.bottom_layout).setViewVisibleOrGone(isManaging)
            rightTitleBtn?.text = if (isManaging) "取消" else "管理"
        })
    }

    private var rightTitleBtn: TextView? = null
    /**
     * Keeps the title-bar TextView so the observer can later relabel it as manage or cancel.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.kcText(resources.getString(R.string.manager))
        rightTitleBtn = txtText
        return View.OnClickListener {
            // A null flag counts as not managing, so the first tap is tracked as entering manage
            // mode.
            if (viewModel.manageStateLiveData.value != true) {
                EventTracker.trackEvent(pageInfo, AppEvent.managementClick)
            } else {
                EventTracker.trackEvent(pageInfo, AppEvent.cancelManagementClick)
            }
            // The flag is flipped with null treated as false; for example null becomes true, then
            // true becomes false.
            viewModel.manageStateLiveData.value = !(viewModel.manageStateLiveData.value
                ?: false)
        }
    }

    /**
     * Order matters here. The pager must exist before the indicator binds to it, the adapter must
     * be attached before setData fills the two tabs, and the observer is registered last, once the
     * bottom bar and the title button can be reached.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        setupTabIndicatorLayout(findViewById<MagicIndicator>(R.id.indicator))
        setNewTitle(viewModel.course.title)
        findViewById<ViewPager>(R.id.viewPager).adapter = tabAdapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        tabAdapter.setData(
            arrayListOf(
                HomeTab(tabStrList[0], TAB_COURSE), HomeTab(tabStrList[1], TAB_DATA)
            )
        )
        initLiveDataObserver()
    }

    override fun getViewModelClazz(): Class<DownloadCompletedActivityViewModel> {
        return DownloadCompletedActivityViewModel::class.java
    }

    override fun onPageSelected(position: Int) {
        // Guards the position against the adapter's count before the fragment lookup.
        if (position < tabAdapter.count && position >= 0) {
            (tabAdapter.getItem(position) as? IMultiChooser<*>)?.apply {
                // Resets the newly shown tab's chooser bottom bar, so a selection made on one tab
                // is not carried over to the other.
                this.resetBottomData(true)
            }
            EventTracker.trackEvent(
                pageInfo, AppEvent.tabClick,
                TrackParams.buildParams(
                    position = position.toString()
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so that the page-view event covers only the time the activity is
        // visible.
        EventTracker.onStart(this, AppEvent.myDownloadDetailPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myDownloadDetailPageView)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private fun setupTabIndicatorLayout(indicator: MagicIndicator) {
        //初始化ui操作
        indicator.navigator = (CommonNavigator(this)).apply {
            // The selected tab is kept at a quarter of the indicator's width when it scrolls.
            this.scrollPivotX = 0.25f
            this.adapter = (HomeTabAdapter(this@DownloadCompletedActivity.findViewById<ViewPager>(R.id.viewPager)))
        }
        // Binding keeps the indicator's highlight in step with pager swipes.
        ViewPagerHelper.bind(indicator, findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getTitleStr(): String? {
        // Returns no static title because delayInit sets the course title through setNewTitle.
        return null
    }

    override fun getContentId(): Int {
        return R.layout.after_class_lesson_cache_activity_layout
    }

    override fun pageInfo(): PageInfo? {
        // Returns the same lazily built PageInfo that every tracked event in this class uses.
        return pageInfo
    }
}
