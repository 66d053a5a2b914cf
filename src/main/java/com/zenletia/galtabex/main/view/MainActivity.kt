/*
 * Runs the app's main screen: a bottom navigation group switches between four tab fragments that
 * share one container, and the chosen fragment is shown while the others are hidden in the same
 * transaction. Every selection goes from switchTabById through navigationBarLayout.check to the
 * checked-change listener, which logs a click event and calls switchTab. On a fresh start or a new
 * intent, a non-empty data string is handed to PushDispatcher. Otherwise the tab comes from saved
 * state or the HOME_SELECTED_TAB extra. LiveData observers keep the badge, download and
 * today-lesson tip views current, and they react to login and logout by moving between tabs.
 */
package com.zenletia.galtabex.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.limit.CoordinatorLayoutTitleInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenletia.common.ToastHelper
import com.zenletia.common.gone
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.common.orElse
import com.zenletia.common.visibleElseGone
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.NoticeInfoUtil
import com.zenletia.galtabex.calendar.HomeOverlayManager
import com.zenletia.galtabex.calendar.MainTabId
import com.zenletia.galtabex.common.dialog.KcUserPrivateInfoDialog
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.hole.worm.WormHoleFragment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.main.mycourse.calendar.ui.CourseCalendarActivity
import com.zenletia.galtabex.main.mycourse.course.ui.MyCoursePullFragment
import com.zenletia.galtabex.profilebadge.ProfileBadgeManager
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.shell.ShellManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.usercenter.UserCenterFragment
import com.zenletia.galtabex.util.CacheStore
import kotlinx.android.synthetic.main.main_activity.*
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class MainActivity : AbsGaltaBexActivity<NullViewModel>(), CoordinatorLayoutTitleInterface, PageInfoProvider {
    /**
     * Returned by pageInfo() for tracking. switchTab overwrites its pageName on each real switch,
     * so the name follows the visible fragment.
     */
    var pageInfo = PageInfo("homePage-精选", "首页")

    /**
     * Set when the course tab is tapped while logged out. The login observer clears it before
     * switching, so a later true emission does not switch again.
     */
    @MainTabId
    private var nextTabAfterLogin: Int? = null
    /**
     * Last fragment passed to switchTab, and null before the first switch. getTop, hideTitle,
     * showTitle and onResume all read it.
     */
    private var currentFragment: Fragment? = null

    /**
     * Looking up by class-name tag reuses the fragment the FragmentManager restored after
     * recreation, instead of creating a duplicate. switchTab adds fragments under this same tag.
     */
    private val homeFragment: HomeFragment by lazy {
        supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment
                ?: HomeFragment()
    }

    private val myCourseFragment: MyCoursePullFragment by lazy {
        supportFragmentManager.findFragmentByTag(MyCoursePullFragment::class.java.name) as? MyCoursePullFragment
                ?: MyCoursePullFragment()
    }

    private val wormHoleFragment: WormHoleFragment by lazy {
        supportFragmentManager.findFragmentByTag(WormHoleFragment::class.java.name) as? WormHoleFragment
                ?: WormHoleFragment()
    }

    private val userCenterFragment: UserCenterFragment by lazy {
        supportFragmentManager.findFragmentByTag(UserCenterFragment::class.java.name) as? UserCenterFragment
                ?: UserCenterFragment()
    }

    /**
     * Set by switchTabById and consumed once in the listener's home branch to select the home
     * fragment's first sub-tab.
     */
    private var resetTabIndex = false

    override fun createTitleBarWrapper(): BarViewInterface = EmptyTitleBarWrapper()

    override fun getContentId(): Int = R.layout.main_activity

    override fun getTitleStr(): String? = null

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    /**
     * On the course tab this is the top of its pull-refresh layout, which expects the fragment's
     * view to exist. Every other case defers to the interface default.
     */
    override fun getTop(): Int {
        return currentFragment.let { fragment ->
            if (fragment is MyCoursePullFragment) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.mycourse_pull_refresh_layout).top
            } else {
                super<CoordinatorLayoutTitleInterface>.getTop()
            }
        }
    }

    /**
     * Returns true only when the intent has a non-empty data string. Callers treat false as the
     * cue to fall back to restoring a tab.
     */
    private fun handlePushAction(): Boolean {
        val data = intent?.dataString
        if (data.isNullOrEmpty()) {
            return false
        }

        PushDispatcher.pushFromUriString(data, PushDelegate(this))
        return true
    }

    /**
     * The flag stays true only while it is still true (true when absent) and nobody is logged in.
     * For example, a first launch while logged out writes true, and a later launch while logged in
     * writes false. After that, logging out still reads false, so it stays false.
     */
    private fun initNewPackage() {
        val created = CacheStore.readBooleanData("is_show_newpackage", true)
        if (!LoginManager.getInstance().isLoggedIn() && created) {
            CacheStore.writeBooleanData("is_show_newpackage", true)
        } else {
            CacheStore.writeBooleanData("is_show_newpackage", false)
        }
    }

    private fun initTabSelectedEvent() {
        // In a shell build the discovery tab is removed before the listener is attached, so that
        // tab cannot lead to the worm hole fragment.
        if (ToastHelper.isShellBuild()) {
            navigationBarLayout.removeView(navigationBarLayout.findViewById(R.id.discoveryTab))
        }

        // Taps and switchTabById both arrive here. Any id not matched, including mallTab, falls
        // through to the home branch.
        navigationBarLayout.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.discoveryTab -> {
                    onTabClick("虫洞")
                    switchTab(wormHoleFragment)
                }
                R.id.myCourseTab -> {
                    onTabClick("我的课程")
                    // A logged-out user is sent to login, and home is checked meanwhile (which
                    // re-enters this listener). The login observer later opens the remembered
                    // course tab.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        switchTab(myCourseFragment)
                    } else {
                        nextTabAfterLogin = R.id.myCourseTab
                        switchTabById(R.id.mallTab)
                        AppUtils.startLoginActivity(this)
                    }
                }
                R.id.ucenterTab -> {
                    onTabClick("个人中心")
                    switchTab(userCenterFragment)
                }
                else -> {
                    onTabClick("精选")
                    switchTab(homeFragment)
                    // This covers a reset requested while home was not yet checked. switchTabById
                    // handles the case where home is already checked.
                    if (resetTabIndex) {
                        homeFragment.selectFirstTab()
                        resetTabIndex = false
                    }
                }
            }

        }
    }

    /**
     * Adds the tab name under tab_content to the params from buildParams() and reports them as
     * Bottom_tab_Click.
     */
    private fun onTabClick(tabName: String) {
        val buildParams = buildParams()
        buildParams["tab_content"] = tabName
        onUmengEvent("Bottom_tab_Click", buildParams)
    }

    /**
     * The worm hole dot counts only when unread notices exist and the user is logged in.
     */
    private fun isShowHoleRed(): Boolean {
        return NoticeInfoUtil.getWormUnreadCount() > 0
                && LoginManager.getInstance().isLoggedIn()
    }

    private fun observeStatus() {

        // Null emissions are ignored. The indicator stays in the layout but is invisible unless
        // the badge or a worm hole unread needs it, and it is only recomputed when the badge state
        // emits.
        ProfileBadgeManager.getBadgeShowingState().observe(this, Observer<Boolean> {
            if (null == it) return@Observer
            profileIndicatorImageView.visibleElseInvisible(it || isShowHoleRed())
        })

        // False means logged out. True means logged in, so any pending tab from a logged-out
        // course tap is opened once.
        UserSession.getLoginStatus().observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            if (!it) {
                onLogout()
            } else {
                nextTabAfterLogin?.let { tabId ->
                    nextTabAfterLogin = null
                    switchTabById(tabId)
                }
            }
        })

        // A null count counts as zero, so the indicator shows only for one or more download tasks.
        DownloadFileUtils.downloadCountLiveData.observe(this, Observer {
            downloadTaskCountImageView.visibleElseInvisible(it.orElse(0) > 0)
        })

        // Only an exact true shows the tip, and null or false removes it from layout. Each true
        // emission also replays the animation and tracks a show event.
        HomeOverlayManager.todayLessonTipState().observe(this, Observer {

            hasCourseTipView.visibleElseGone(it == true)

            if (it == true) {
                HomeOverlayManager.animateTodayLessonTip(hasCourseTipView)
                EventTracker.trackEvent(pageInfo(), AppEvent.haveClassTipShow)
            }
        })
    }

    /**
     * 退出登录后，如果当前是我的课程，则切回精选
     **/
    private fun onLogout() {
        // Only the course tab needs a login, so other tabs stay as they are.
        if (navigationBarLayout.checkedRadioButtonId == R.id.myCourseTab) {
            switchTabById(R.id.mallTab)
        }
    }

    /**
     * Acts only when the extra is a Course. Its id and title, plus the optional page_from string,
     * open the purchased-lesson screen.
     */
    private fun deviceToLessonDetail() {
        val extra = intent?.getSerializableExtra(toLessonDetailKey)
        val pageFrom = intent?.getStringExtra("page_from")
        if (extra is Course) {
            PurchasedLessonActivity.start(this, extra.courseId, extra.title, pageFrom)
        }
    }

    /**
     * The observers and the listener are set up before the first check, so the initial selection
     * already goes through the listener. Home is checked first so a page is always shown. Push
     * data is handled only on a fresh start, and after recreation the saved tab wins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        initNewPackage()
        observeStatus()
        initTabSelectedEvent()

        // init default page
        switchTabById(R.id.mallTab)
        // restore last tab or select home page tab
        if (savedInstanceState == null && handlePushAction()) {
            // do nothing
        } else {
            restoreSavedTab(savedInstanceState)
        }

        // Tapping the tip hides it, toggles the today-lesson state, logs the tap and opens the
        // course calendar.
        hasCourseTipView.setOnClickListener {
            hasCourseTipView.gone()
            HomeOverlayManager.toggleCheckTodayLesson()
            onUmengEvent("MyCourse_CourseList_clickTodaycourse")
            startActivity(Intent(this, CourseCalendarActivity::class.java))
        }

        KcUserPrivateInfoDialog.checkUserPrivateInfo()
    }

    /**
     * setIntent comes first so handlePushAction and restoreSavedTab read the new intent instead of
     * the launching one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!handlePushAction()) {
            restoreSavedTab(null)
        }

        deviceToLessonDetail()
    }

    /**
     * Results other than RESULT_OK are ignored. A login result refreshes the course list, and the
     * other code is passed on to the worm hole fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            LOGIN_REQUEST_CODE -> myCourseFragment.refreshCourse()
            53653 -> wormHoleFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        // Set current fragment refresh require
        super.onResume()

        // Re-sorting is queued only when the flag is false. The callback acts only if the current
        // fragment is HomeFragment when it runs.
        val needSortTab = !UserInfoUtil.isPopDialog

        // Need refresh home tab
        if (needSortTab && currentFragment != null && currentFragment !is WormHoleFragment) {
            UserInfoUtil.runWhenPopClosed {
                (currentFragment as? HomeFragment)?.resortTab()
            }
        }

    }

    /**
     * restoreSavedTab reads this id back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(HOME_SELECTED_TAB, navigationBarLayout.checkedRadioButtonId)
    }

    private fun restoreSavedTab(savedInstanceState: Bundle?) {
        // Saved state wins, then the intent extra, then home. With no bundle and no extra the
        // result is mallTab with reset true, so home returns to its first sub-tab. A saved course
        // tab switches with no reset.
        val currentTabId = savedInstanceState?.getInt(HOME_SELECTED_TAB, R.id.mallTab)
                ?: intent.getIntExtra(HOME_SELECTED_TAB, R.id.mallTab)
        switchTabById(currentTabId, currentTabId == R.id.mallTab)
    }

    override fun hideTitle() {
        (currentFragment as? CoordinatorLayoutTitleInterface)?.hideTitle()
    }

    override fun showTitle() {
        (currentFragment as? CoordinatorLayoutTitleInterface)?.showTitle()
    }

    override fun pageInfo(): PageInfo {
        return pageInfo
    }

    /**
     * Select an tab of bottom navigation bar.
     * @param checkedId ID of an tab in bottom navigation bar.
     * @param resetTabIndex Require reset to default page.
     */
    @JvmOverloads
    fun switchTabById(@MainTabId checkedId: Int, resetTabIndex: Boolean = false) {
        // After state is saved a commit is not allowed, so the switch is dropped and the flag left
        // unchanged.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        this.resetTabIndex = resetTabIndex
        // When home is already checked, the first sub-tab is selected here and the flag cleared,
        // so the reset does not depend on the listener running again.
        if (resetTabIndex && checkedId == R.id.mallTab && navigationBarLayout.checkedRadioButtonId == R.id.mallTab) {
            homeFragment.selectFirstTab()
            this.resetTabIndex = false
        }
        navigationBarLayout.check(checkedId)
    }

    /**
     * Fragments are shown and hidden rather than replaced, so hidden tabs keep their views and
     * state. Selecting the current fragment again does nothing.
     */
    private fun switchTab(target: Fragment) {
        if (target == currentFragment) {
            return
        }
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        pageInfo.pageName = PageNameRegistry.getPageName(target.javaClass)

        if (target.isAdded) {
            if (target.isHidden) {
                transaction.show(target)
            }
        } else {
            // The class-name tag is what the lazy properties use to find this fragment after
            // recreation.
            transaction.add(com.galtabex.shell.R.id.fragment_container, target, target.javaClass.name)
        }
        currentFragment = target;
        // Building this array touches all four lazy properties, so every fragment is created or
        // looked up on the first switch, but only added ones are hidden.
        arrayOf(homeFragment, myCourseFragment, wormHoleFragment, userCenterFragment).forEach {
            if (it != target && it.isAdded) {
                if (!it.isHidden) {
                    transaction.hide(it)
                }
            }
        }
        transaction.commit()

        // Any real tab switch clicks away the today-lesson overlay tip if it is due.
        if (HomeOverlayManager.shouldShowTipOverlay()) {
            HomeOverlayManager.clickTodayLessonTip()
        }

        // In a shell build a visible shell entry tip is dismissed on the same switch.
        if (ToastHelper.isShellBuild() && ShellManager.isShellEntryTipShowing(fragment_container)) {
            ShellManager.onShellEntryTipClick(fragment_container)
        }

    }

    /**
     * A title bar with no layout of its own. Title show and hide calls are forwarded to the
     * current fragment instead.
     */
    class EmptyTitleBarWrapper : BarViewInterface {
        override fun getBarLayoutId(): Int {
            return -1
        }

        override fun initBarView(view: View) {

        }

    }

    companion object {

        /**
         * Request code matched in onActivityResult to refresh the course list.
         */
        const val LOGIN_REQUEST_CODE = 3
        /**
         * Key used both for saved state and for the launching intent's tab extra.
         */
        const val HOME_SELECTED_TAB = "HOME_SELECTED_TAB"
        /**
         * Extra key read by deviceToLessonDetail, which expects a Course under it.
         */
        const val toLessonDetailKey = "TO_LESSON_DETAIL"

        @JvmStatic
        fun buildIntent(context: Context, content: String): Intent {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            try {
                intent.data = Uri.parse("galtabex://galtabex?action=" + URLEncoder.encode(content.trim { it <= ' ' }, "UTF-8"))
                return intent
            } catch (e: UnsupportedEncodingException) {
                intent.data = Uri.parse("galtabex://galtabex?action=$content")
            }

            return intent
        }

    }
}
