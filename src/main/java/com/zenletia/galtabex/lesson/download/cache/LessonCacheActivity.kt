/*
 * Hosts the offline-download picker for one course. start passes the Course in a Bundle keyed by
 * its class name. delayInit sets the title from viewModel.course, shows the bottom bar, binds a
 * two-tab ViewPager to a MagicIndicator and then requests lesson status. The
 * ChooserSelectionHelper holds the current selection; it and the bottom bar are exposed through
 * public getters. The bottom bar's left button toggles select-all. Its right button turns the
 * selected rows into Lessons, hands them to the download util, and fetches lesson status again in
 * the callback. Page-view tracking starts in onStart and stops in onStop.
 */
package com.zenletia.galtabex.lesson.download.cache

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.ChooserSelectionHelper
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.chooser.NewAdapterGroupChooserBottomView
import com.zenletia.galtabex.common.oss.download.KcDownloadUtil
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.download.viewmodel.LessonCacheCommonViewModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.main.view.HomeTabAdapter
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 离线缓存：选择课程的课次下载，tab 为课程课组（wsType 1）与专属服务课组（wsType 2）
 */
class LessonCacheActivity : AbsGaltaBexActivity<LessonCacheCommonViewModel>(), PageInfoProvider {

    companion object {
        fun start(context: Context, course: Course) {
            val bundle = Bundle()
            bundle.putSerializable(Course::class.java.name, course)
            AppUtils.startActivityWithBundle(context, LessonCacheActivity::class.java, bundle)
        }
    }

    /**
     * The JvmName keeps the delegated property's generated getter apart from the explicit
     * getMultiChooserManager below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("multiChooserManagerLazy")
    private val multiChooserManager by lazy { ChooserSelectionHelper<LessonCacheDownload>() }

    private val tabAdapter by lazy { LessonCachePagerAdapter(supportFragmentManager) }

    private val pageInfo by lazy { PageInfo().apply { pageName = PageNameRegistry.getPageName(LessonCacheActivity::class.java) } }

    /**
     * Renamed for the same reason, to avoid clashing with getBottomBar.
     */
    @get:JvmName("bottomBarLazy")
    private val bottomBar: NewAdapterGroupChooserBottomView by lazy {
        findViewById<NewAdapterGroupChooserBottomView>(R.id.bottom_layout).apply {
            setLeftClickedListener {
                multiChooserManager.toggleSelectAll()
                EventTracker.trackEvent(pageInfo, AppEvent.allChooseClick)
            }
            setRightListener {
                val lessons = multiChooserManager.getSelectedItems().map { it.toLesson() }
                // Once the download util calls back, lesson status is requested again.
                KcDownloadUtil.downloadLesson(viewModel.course, lessons) { viewModel.getLessonStatus() }
                EventTracker.trackEvent(pageInfo, AppEvent.downloadClick)
            }
        }
    }

    fun getMultiChooserManager(): ChooserSelectionHelper<LessonCacheDownload> = multiChooserManager

    fun getBottomBar(): NewAdapterGroupChooserBottomView = bottomBar

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // viewModel.course must be set by this point; getTitleStr returns null, so this is where
        // the title comes from.
        setNewTitle(viewModel.course.title)
        bottomBar.setViewVisible()
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = tabAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Switching tabs tells the newly shown page to reset the bottom bar data when it is an
            // IMultiChooser; other fragment types are skipped.
            override fun onPageSelected(position: Int) {
                (tabAdapter.getItem(position) as? IMultiChooser<*>)?.resetBottomData(true)
            }
        })
        val indicator = findViewById<MagicIndicator>(R.id.indicator)
        indicator.navigator = CommonNavigator(this).apply { adapter = HomeTabAdapter(viewPager) }
        ViewPagerHelper.bind(indicator, viewPager)
        // Tab types 1 and 2 match the course and exclusive-service groups named in the class
        // comment.
        tabAdapter.setData(arrayListOf(HomeTab("课程", 1), HomeTab("专属服务", 2)))
        viewModel.getLessonStatus()
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.offlineDownloadLessonListPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.offlineDownloadLessonListPageView)
    }

    override fun getViewModelClazz(): Class<LessonCacheCommonViewModel> = LessonCacheCommonViewModel::class.java

    override fun getTitleStr(): String? = null

    override fun getContentId(): Int = R.layout.after_class_lesson_cache_activity_layout

    override fun pageInfo(): PageInfo? = pageInfo
}
