/*
 * Shows one purchased course as a pager of tabs, with a banner over it for the lesson that is
 * live. delayInit wires the pager, the tab indicator and the live board, registers observers for
 * the course info, the empty state and cash-back data, and then calls loadData. The companion
 * functions take the activity as a parameter, so other classes can set needTask and selectTaskTab
 * and build the tab list. Both flags are read only inside setDisplayType, so they must be set
 * before it runs.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.lesson.download.cache.LessonCacheActivity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.lessondetail.cashback.CashBackViewModel
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.bean.SortDisplay
import com.zenletia.galtabex.lesson.purchased.ui.tab.PurchasedLessonTabAdapter
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.ArrayList

/**
 * 已购课程：一门课的任务、直播、回放（或全部课程）、课程服务各页，正在直播的课程在页面上方提示
 */
class PurchasedLessonActivity : AbsGaltaBexActivity<PurchasedViewModel>(), PageInfoProvider {

    /**
     * Created on first use with the activity's fragment manager. setDisplayType fills it with
     * tabs.
     */
    private val pagerAdapter by lazy { PurchasedPagerAdapter(supportFragmentManager) }

    /** 课程是否有课后任务页 */
    private var needTask = false
    /** 任务页在第一页，进入时选中它 */
    private var selectTaskTab = false
    /**
     * Set by showLiveBoard and cleared by hideLiveBoard, so a tap on a hidden board opens nothing.
     */
    private var liveLesson: PurchasedEntity? = null

    /** 返现入口，由 CashBackBehaveObserver 加到页面右下角 */
    private val appBarLayout: TextView by lazy {
        (layoutInflater.inflate(AppBarLayoutProvider().getBarLayoutId(), null) as TextView).apply {
            // The view is inflated with no parent, so its layout params are set by hand.
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Built on the first pageInfo call and then kept, so referrer_courseid is the course id at
     * that moment.
     */
    private val pageInfoData: PageInfo by lazy {
        PageInfo(pageName = PageNameRegistry.getPageName(javaClass), referrer_courseid = viewModel.courseId)
    }

    companion object {

        /**
         * 打开一门已购课程；courseId 为空时不打开
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, courseId: String?, title: String?, pageFrom: String? = null) {
            // A null context, or a null or empty id, returns without starting anything.
            if (context == null || courseId.isNullOrEmpty()) return
            val intent = Intent(context, PurchasedLessonActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("title", title)
            intent.putExtra("page_from", pageFrom)
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Only sets the flag. The task tab appears on the next setDisplayType.
         */
        fun showTaskTab(activity: PurchasedLessonActivity) {
            activity.needTask = true
        }

        /**
         * Only acted on by a later setDisplayType. Position 0 is the task tab only when needTask
         * is also true.
         */
        fun setupTaskTab(activity: PurchasedLessonActivity) {
            activity.selectTaskTab = true
        }

        fun setNeedTask(activity: PurchasedLessonActivity, needTask: Boolean) {
            activity.needTask = needTask
        }

        /**
         * 按展示方式建各页：displayType 0 为分组回放，其他为全部课程；排序选项交给该页；有私教的课程加私教服务页，末页为课程服务（课程资料）
         */
        fun setDisplayType(activity: PurchasedLessonActivity, displayType: Int, sortDisplay: List<SortDisplay>?) {
            // With needTask true, displayType 0 and needPersonTrainer 1, the tabs are 课后任务 101, 直播
            // 102, 回放 103, 私教服务 105 and 课程服务 106. With all three off, the tabs are 直播 102, 全部课程
            // 104 and 课程服务 106.
            val tabs = ArrayList<HomeTab>()
            if (activity.needTask) tabs.add(HomeTab("课后任务", 101))
            tabs.add(HomeTab("直播", 102))
            // The tab gets its own ArrayList copy of the sort choices; a null list stays null.
            val sorts = sortDisplay?.let { ArrayList(it) }
            tabs.add(if (displayType == 0) HomeTab("回放", 103, sorts) else HomeTab("全部课程", 104, sorts))
            // Reads the course info at call time. If it is not loaded yet, the personal-service
            // tab is left out.
            if (activity.viewModel.lessonInfo()?.needPersonTrainer == 1) tabs.add(HomeTab("私教服务", 105))
            tabs.add(HomeTab("课程服务", 106))
            activity.pagerAdapter.setData(tabs)
            if (activity.selectTaskTab) {
                // Jumps without animation. When needTask is false, item 0 is the live tab instead.
                activity.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
            }
        }

        /**
         * Calling this inflates the cash-back view the first time.
         */
        fun getAppBarLayout(activity: PurchasedLessonActivity): View = activity.appBarLayout
    }

    override fun getContentId(): Int = R.layout.activity_purchased_lesson_layout

    override fun getViewModelClazz(): Class<PurchasedViewModel> = PurchasedViewModel::class.java

    /**
     * The title given to start, or null when none was passed.
     */
    override fun getTitleStr(): String? = intent.getStringExtra("title")

    override fun pageInfo(): PageInfo? = pageInfoData

    /**
     * 标题栏右侧“下载”：打开本课程的离线缓存，选择课次下载
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.setText(R.string.view_lesson_cache_download)
        return View.OnClickListener {
            // Prefers the loaded info's title and type, falling back to the view model's title and
            // type 0 until the info arrives.
            LessonCacheActivity.start(this, Course().apply {
                courseId = viewModel.courseId
                title = viewModel.lessonInfo()?.title ?: viewModel.title
                type = viewModel.lessonInfo()?.type ?: 0
            })
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        val indicator = findViewById<MagicIndicator>(R.id.purchased_tab_indicator)
        indicator.navigator = CommonNavigator(this).apply { adapter = PurchasedLessonTabAdapter(viewPager) }
        // Makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(indicator, viewPager)
        findViewById<View>(R.id.purchased_live_board).setFilterClickListener {
            // Does nothing while liveLesson is null; otherwise opens that lesson in the player.
            liveLesson?.let { PlayUtils.openPlayer(it.toLesson(), false) }
        }

        viewModel.lessonInfoLiveData.observe(this, LessonInfoObserver(viewModel, this, savedInstanceState))
        viewModel.showEmptyLiveData().observe(this, ViewPagerSwitchObserver(viewModel, this, savedInstanceState))
        // Scoped to this activity, so any fragment asking the activity's provider gets the same
        // cash-back view model.
        val cashBackViewModel = ViewModelProvider(this).get(CashBackViewModel::class.java)
        cashBackViewModel.cashBackLiveData.observe(this, CashBackBehaveObserver(cashBackViewModel, this))
        cashBackViewModel.setCourseId(viewModel.courseId)
        // Called after every observer is registered, so the first course info finds them in place.
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the comment screen's request code with RESULT_OK and data passes. A missing
        // lesson_id reaches onCommentChanged as null, the count defaults to 0 and submitted to
        // false.
        if (requestCode == PurchasedGroupLessonsFragment.REQUESTCODE_REFRESH_COMMENT_COUNT && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onCommentChanged(
                data.getStringExtra("lesson_id"),
                data.getIntExtra("comment_count", 0),
                data.getBooleanExtra("comment_submitted", false)
            )
        }
    }

    /**
     * 重新加载课程信息（标题、各页）
     */
    fun loadData() {
        // Hides the board first, so a lesson that was live is not left on screen while the info
        // reloads.
        hideLiveBoard()
        viewModel.loadLessonInfo()
    }

    fun refreshLessons() = loadData()

    /**
     * 页面上方提示正在直播的课程，点击进入
     */
    fun showLiveBoard(entity: PurchasedEntity) {
        liveLesson = entity
        findViewById<TextView>(R.id.purchased_live_board_title).text = entity.title
        findViewById<View>(R.id.purchased_live_board).setViewVisibleOrGone(true)
    }

    fun hideLiveBoard() {
        liveLesson = null
        // The safe call skips the view when findViewById finds none.
        findViewById<View>(R.id.purchased_live_board)?.setViewVisibleOrGone(false)
    }

    /**
     * Both only show the live board with that lesson; neither opens the player.
     */
    fun openLesson(entity: PurchasedEntity) = showLiveBoard(entity)

    fun startLesson(entity: PurchasedEntity) = showLiveBoard(entity)

    /**
     * 分组页自动定位到正在学的课程后询问：当前页不是该页时由页面在切换到它时再定位
     */
    fun handleAutoScroll(fragment: Fragment): Boolean =
        pagerAdapter.count > 0 && pagerAdapter.getItem(findViewById<ViewPager>(R.id.viewPager).currentItem) != fragment

    /**
     * 用户点开分组时已定位到正在学的课程，本页无需再提示
     */
    fun onLessonLocated() {
    }
}
