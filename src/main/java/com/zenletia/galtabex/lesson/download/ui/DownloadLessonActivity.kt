/*
 * Shows the offline-downloaded lessons of one course as a paged list, with one lesson-list
 * fragment per tab. The course arrives as a serializable extra written by start. The app bar's
 * title and expiry subtitle read that course, and delayInit uses it to build the tab list for the
 * pager adapter. The adapter's createFragment turns each tab type into a "personal" argument. A
 * bottom chooser bar is inflated from a view stub on first access and reports selections to the
 * event tracker, while onStart and onStop bracket page-view tracking.
 */
package com.zenletia.galtabex.lesson.download.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.DateUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.common.visibleElseGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.chooser.AdapterGroupChooserBottomView
import com.zenletia.galtabex.common.chooser.ExpandableDataListener
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.model.LessonDbGroupItem
import com.zenletia.galtabex.lesson.download.viewmodel.DownloadLessonViewModel
import com.zenletia.galtabex.main.view.HomeTabAdapter
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class DownloadLessonActivity : AbsVipActivity<DownloadLessonViewModel>(), PageInfoProvider {

    /**
     * Set when the base class calls createTxtListener and stays null before that call.
     */
    private var mTextButton: TextView? = null
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = "offlineDownloadLessonListPage"
            pageCHSName = "离线下载课次列表"
        }
    }
    private val mTabAdapter: DownloadLessonAdapter by lazy {
        DownloadLessonAdapter(supportFragmentManager)
    }
    /**
     * Falls back to a default CourseDb when the extra is missing or of another type, so later
     * reads of title, expirationDate and needPersonTrainer get defaults instead of failing.
     */
    private val course: CourseDb by lazy {
        intent.getSerializableExtra(CourseDb::class.java.simpleName) as? CourseDb
            ?: CourseDb()
    }
    /**
     * The stub's layout resource must be set before inflate. The lazy delegate ensures inflate
     * runs once, since a view stub can be inflated only a single time. The inflated root is then
     * sized to full width and 49 dp high and pinned to the parent's bottom, and the cast of its
     * layout params requires the stub's parent to be a RelativeLayout.
     */
    val courseBottomView: AdapterGroupChooserBottomView<LessonDbGroupItem, LessonDb> by lazy {
        getMongoliaViewStub().layoutResource = R.layout.after_class_group_lesson_cache_bottom
        (getMongoliaViewStub().inflate() as AdapterGroupChooserBottomView<LessonDbGroupItem, LessonDb>).apply {
            // Enabled and disabled states carry the same label and differ only in text color.
            setResourceUtil(AdapterGroupChooserBottomView.ResourceUtil().apply {
                tvRightEnableStr = "删除"
                tvRightUnableStr = "删除"
                tvRightEnableColor = R.color.practice_wrong
                tvRightUnableColor = R.color.gray_cc
            })
            (layoutParams as RelativeLayout.LayoutParams).let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = DensityUtils.dpToPx(this@DownloadLessonActivity, 49f)
                it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams = it
            }
            setOnChooserEventListener(object : ExpandableDataListener<LessonDbGroupItem, LessonDb> {
                // Each time the chooser delivers a child list, a lesson-list button click is
                // tracked with status "2" and the list size, so three selected lessons send count
                // "3".
                override fun setData(childList: List<LessonDb>) {
                    EventTracker.trackEvent(
                        pageInfo(), AppEvent.lessonListBtnClick,
                        buildParams(status = "2",
                            count = childList.size.toString()))
                }

                override fun clear() {
                }

                override fun setDataWithFlag(flag: Boolean, childList: List<LessonDb>) {
                }

                override fun notifyDataChanged() {
                }
            })
        }
    }

    companion object {
        /**
         * Writes the course under the same key the course property reads, so the two keys must
         * stay in step.
         */
        fun start(context: Context, course: CourseDb) {
            Bundle().apply {
                putSerializable(CourseDb::class.java.simpleName, course)
                AppUtils.startActivityWithBundle(context, DownloadLessonActivity::class.java, this)
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.after_class_lesson_cache_activity_layout
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }

            override fun initBarView(view: View) {
                view.findViewById<TextView>(R.id.page_header_title_tv).run {
                    text = getTitleStr()
                }

                view.findViewById<TextView>(R.id.page_header_sub_title_tv).run {
                    // The subtitle shows only for a positive expirationDate. Zero or a negative
                    // value hides the view and returns from initBarView before any text or icon is
                    // set.
                    val anim = course.expirationDate
                    visibleElseGone(anim > 0)
                    if (anim <= 0) {
                        return
                    }
                    // The remaining day count is appended in orange between the formatted date
                    // text and the day suffix.
                    val mDays = DateUtils.formatDaysLeft(anim)
                    setSpannableText {
                        append(TimeFormatter.formatTime(anim, "yyyy-MM-dd"))
                        append("到期 ")
                        append("距到期还有")
                        appendColor(getColorCompat(R.color.orange1), mDays.toString())
                        append("天")
                    }
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_systemclass_clock, 0, 0, 0)
                    compoundDrawablePadding = DensityUtils.dpToPx(this@DownloadLessonActivity, 8f)
                }
            }
        }
    }

    /**
     * Relabels the text button and keeps a reference to it, and the listener it returns does
     * nothing on click.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.text = "编辑"
        mTextButton = txtText
        return EmptyClickListener
    }

    override fun getTitleStr(): String? {
        return course.title
    }

    override fun getViewModelClazz(): Class<DownloadLessonViewModel> {
        return DownloadLessonViewModel::class.java
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        onUmengEvent("OfflineDownload_LessonList_Pv")
        rootViewGroup.setBackgroundColor(getColorCompat(R.color.white))
        hideTitle()
        // The adapter is attached to the pager before setData fills its tab list.
        findViewById<ViewPager>(R.id.viewPager).adapter = mTabAdapter
        val tabs: MutableList<HomeTab> = mutableListOf()
        // The type 1 tab is always present, and the type 2 tab is added only when
        // needPersonTrainer equals 1, so the pager has one or two pages.
        tabs.add(HomeTab("课程安排", 1))
        if (course.needPersonTrainer == 1) {
            tabs.add(HomeTab("私教服务", 2))
        }
        observeEditMode()
        loadDownloadLessons()
        mTabAdapter.setData(tabs)
        findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Tells the fragment at the newly selected position that it is visible. The cast
                // throws if the adapter returns any other fragment type for that position.
                override fun onPageSelected(position: Int) {
                    (mTabAdapter.getItem(position) as DownloadLessonListFragment)
                        .refreshVisible(true)
                }

            })
    }

    override fun onStart() {
        super.onStart()
        // Uses the same event key as onStop so the tracker can pair the two calls for one visit.
        EventTracker.onStart(this, AppEvent.offlineDownloadLessonListPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.offlineDownloadLessonListPageView)
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    private fun setupTabIndicatorLayout(
        indicator: MagicIndicator) {
        CommonNavigator(this)
            .run commonNavigator@{
                this@commonNavigator.scrollPivotX = 0.25f
                this@commonNavigator.adapter =
                        HomeTabAdapter(findViewById<ViewPager>(R.id.viewPager))
                indicator.navigator = this
                ViewPagerHelper.bind(indicator, findViewById(R.id.viewPager))
            }

    }

    private fun observeEditMode() {

    }

    private fun loadDownloadLessons() {

    }

    /**
     * A stateless singleton, so one instance serves as the click listener each time
     * createTxtListener runs.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    inner class DownloadLessonAdapter(fm: FragmentManager)
        : TabFragmentPagerAdapter(fm) {
        /**
         * Each fragment gets its own arguments bundle, built from the tab's wsType before the
         * fragment is returned.
         */
        override fun createFragment(tab: HomeTab): Fragment {
            return DownloadLessonListFragment().apply {
                arguments = Bundle().apply {
                    // Tab type 2 lists the private-tutor lessons
                    when (tab.wsType) {
                        // Type 1 and any unknown type both give "personal" 0, so only type 2
                        // yields 1.
                        1 ->
                            putInt("personal", 0)
                        2 ->
                            putInt("personal", 1)
                        else -> {
                            putInt("personal", 0)
                        }
                    }
                }
            }
        }

    }
}
