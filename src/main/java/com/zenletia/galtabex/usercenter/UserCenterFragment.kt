/*
 * Builds and drives a user-center screen from several LiveData sources: login status, profile and
 * avatar data, notice counts, a grouped item list and a countdown tick, all observed from
 * onCreate. When the item list arrives, configActiveItem fills three containers, and
 * refreshTrendsData then looks for the row tagged "6" to fetch extended data and show an end time.
 * The view model's countdown LiveData redraws that end time on each tick until the server clock
 * passes it. The countdown is stopped in onStop and when the fragment is hidden, and restarted
 * through refreshTrendsData in onStart and when it is shown again. The companion holds a login
 * gate and launch helpers that other screens can call without an instance.
 */
package com.zenletia.galtabex.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.umeng.analytics.MobclickAgent
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.connect.ConnectWeActivity
import com.zenletia.galtabex.account.model.bean.Upgrade
import com.zenletia.galtabex.account.notice.NoticeActivity
import com.zenletia.galtabex.account.notice.NoticeInfoUtil
import com.zenletia.galtabex.common.EventInterceptor
import com.zenletia.galtabex.common.TimeFormatter.formatDuration
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.common.ui.widget.dialog.EnvConfigDialog
import com.zenletia.galtabex.common.upgrade.VersionUpgrade
import com.zenletia.galtabex.common.upgrade.showGetGaltabexDialog
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.profile.ui.ProfileActivity
import com.zenletia.galtabex.profilebadge.ProfileBadgeManager
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.setting.ui.SettingActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.usercenter.bean.ItemList
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity
import com.zenletia.galtabex.usercenter.bean.UserExtendEntity
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.webview.WebViewActivity
import kotlinx.android.synthetic.main.frag_user_center_layout_kt.*

/**
 * 用户中心
 */

class UserCenterFragment : AbsFragment<UserCenterViewModel>() {

    // Kept in a field so onDestroy can remove this exact instance. A null entity is ignored and
    // the page stays as it was. The order matters: the content page is shown and the rows are
    // rebuilt first, because refreshTrendsData looks for the rebuilt row tagged "6".
    private val ucenterObserver by lazy {
        Observer<UserCenterEntity?> {

            if (it != null) {
                showContentPage()
                configActiveItem(it)
                refreshTrendsData()
            }
        }
    }

    // Chooses between two branches. If the user is logged in and the "6" row exists, it observes
    // the extended data, which sets the end time and may start the countdown. Otherwise it stops
    // the countdown and hides that row's end-time block, so no stale timer stays on screen.
    private fun refreshTrendsData() {
        if (LoginManager.getInstance().isLoggedIn() && getPinTuanView() != null) {
            viewModel.getUserExtendLiveData().observe(this, object : Observer<UserExtendEntity> {
                override fun onChanged(it: UserExtendEntity) {
                    if (it != null) {
                        // Stored so the countdown observer can compare it with the server clock on
                        // every tick.
                        pintuanEndTime = it.assemble.endTime
                        configAssembleEndTime(it)
                    }
                }
            })
        } else {
            // Logged out or no "6" row: stop ticking first, then hide the end-time layout if the
            // row and the layout both exist.
            viewModel.stopCountDown()
            getPinTuanView()?.let {
                val llEndTime = it.findViewById<LinearLayout>(R.id.item_vertical_end_time_ll)
                llEndTime?.let {
                    setViewGone(it)
                }
            }
        }
    }

    // Shared by the notice icon and the count badge. The login gate passes regFrom "18". After
    // opening the notice screen, the click is tracked with nextPageName "0" when there are unread
    // notices and "1" when there are none, and with the unread count as posValue.
    private val noticeClick by lazy {
        View.OnClickListener {
            if (!checkLogin(requireActivity(), "18")) return@OnClickListener
            context?.let {
                NoticeActivity.start(it)
                val unreadCount = NoticeInfoUtil.getUnreadTotal()
                EventTracker.trackEvent((requireActivity() as MainActivity).pageInfo(), AppEvent.myMessageClick,
                        buildParams(nextPageName = if (unreadCount > 0) "0" else "1", posValue = unreadCount.toString()))
            }
        }
    }

    // 0 means no end time is known. The countdown observer treats any value <= 0 as expired and
    // stops ticking.
    private var pintuanEndTime = 0L

    // Runs on every login-status emission. When logged out, the login prompt shows and the
    // nickname and phone become INVISIBLE, which keeps their layout space. The medal becomes GONE.
    // The header click listener is set again on each call, and the tap decides between profile and
    // login at tap time.
    private fun updateLoginState(isLoggedIn: Boolean) {
        viewModel.refreshUserInfo()
        ucenter_logout_login_tv.setViewVisibleOrInvisible(!isLoggedIn)
        ucenter_nickname_tv.setViewVisibleOrInvisible(isLoggedIn)
        ucenter_phone_tv.setViewVisibleOrInvisible(isLoggedIn)
        ucenter_medal_iv.setViewVisibleOrGone(isLoggedIn)

        refreshTrendsData()
        linearLayout.setFilterClickListener {

            onClickUcenterArea()
        }

    }

    // Observers are registered here with the fragment as lifecycle owner. They receive values only
    // while the fragment is at least started and are detached when it is destroyed.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeData()
    }

    private fun checkUpgrade() {
        if (EventInterceptor.shouldSkipEvent(view)) return
        requireActivity().onUmengEvent("PersonalCenter_clickUpGrade")
        ToastManager.showToast(s = "请稍后，正在检测版本")
        VersionUpgrade.checkVersion(object : VersionUpgrade.UpgradeListener {
            override fun onNoUpdate() {//无版本更新
                if (isAdded) {
                    ToastManager.dismiss()
                    ToastManager.showToast(s = "已经是最新版本，无需升级")
                }
            }

            override fun onUpgradeAvailable(upgrade: Upgrade) {//有版本更新
                if (isAdded) {
                    ToastManager.dismiss()
                }
            }
        })
    }

    // Sets up the fixed rows, which are not server-driven. The upgrade row shows the channel id as
    // its message and has no divider. Its tap opens the get-app dialog rather than running a
    // version check.
    private fun configSystemView() {
        val ucenterSettingRl = requireView().findViewById<View>(R.id.ucenterSettingRl)
        val ucenterSetting = getString(R.string.frag_ucenter_setting)
        configItem(ucenterSettingRl, R.drawable.ic_personalcenter_set, ucenterSetting, View.OnClickListener { gotoUserCenterSetting() })
        val ucenterKefuRl = requireView().findViewById<View>(R.id.ucenterKefuRl)
        val ucenterKefu = getString(R.string.frag_ucenter_kefu)
        configItem(ucenterKefuRl, R.drawable.ic_personalcenter_contact, ucenterKefu, View.OnClickListener { launchKefu() })
        val ucenterUpgradeRl = requireView().findViewById<View>(R.id.ucenterUpgradeRl)
        val ucenterUpgrade = getString(R.string.frag_ucenter_upgrade)
        configItem(ucenterUpgradeRl, R.drawable.ic_personalcenter_upgrade, ucenterUpgrade, View.OnClickListener { showGetGaltabexDialog(this@UserCenterFragment) }, "" + UserSession.getChannelId(), false)

        val ucenterEnvRl = requireView().findViewById<View>(R.id.ucenterEnvRl)
        // The environment row is set GONE. configItem below still fills in the environment name
        // and a listener that opens EnvConfigDialog.
        ucenterEnvRl.setViewVisibleOrGone(false)
        configItem(requireView().findViewById(R.id.ucenterEnvRl), R.drawable.ic_personalcenter_upgrade, "", View.OnClickListener { EnvConfigDialog(requireActivity()).show() }, EnvSwitcher.getEnvName(), false)

    }

    // Scans ucenter_my_ll in child order and returns the first child whose tag equals "6". The
    // tags are the item ids set in configVerticalItem. It returns null when the container view is
    // absent or no child matches.
    private fun getPinTuanView(): View? {
        ucenter_my_ll?.let {
            val count = it.childCount
            for (i in 0 until count) {
                val child = it.getChildAt(i)
                // The safe cast makes a null or non-String tag simply fail to match instead of
                // throwing.
                if ("6" == child.tag as? String) {
                    return child
                }
            }
        }
        return null
    }

    private fun gotoUserCenterSetting() {
        requireActivity().onUmengEvent("Set_Click")
        AppUtils.startActivity(activity, SettingActivity::class.java)
        // Requires an attached host that implements PageInfoProvider. Otherwise activity!! or the
        // cast throws.
        EventTracker.trackEvent((activity!! as PageInfoProvider).pageInfo(), AppEvent.setClick, null)
    }

    // Called when the fragment is shown again, so that tracked events are attributed to this
    // page's registered name. pageCHSName is cleared.
    private fun initActivityPageInfo() {
        (activity!! as PageInfoProvider).pageInfo()?.pageName = PageNameRegistry.getPageName(UserCenterFragment::class.java)
        (activity!! as PageInfoProvider).pageInfo()?.pageCHSName = ""
    }

    private fun launchKefu() {
        requireActivity().onUmengEvent("Connect_Click")
        requireActivity().startActivity(Intent(activity, ConnectWeActivity::class.java))
        EventTracker.trackEvent((activity!! as PageInfoProvider).pageInfo(), AppEvent.connectServerClick, null)
    }

    // Each registration below pushes one source into the views. Nickname, avatar, medal and badge
    // visibility all also depend on the current login state.
    private fun observeData() {
        ProfileBadgeManager.getBadgeShowingState().observe(this, Observer {
            // Only Boolean values change the badge, and the badge shows only for a logged-in user.
            if (it is Boolean) {
                badgeView.setViewVisibleOrGone(it && LoginManager.getInstance().isLoggedIn())
            }
        })
        UserSession.getLoginStatus().observe(this, Observer {
            // A null status is treated as logged out.
            updateLoginState(it ?: false)
        })
        viewModel.getUcenterLiveData().observe(this, ucenterObserver)
        viewModel.getNicknameLiveData().observe(this, Observer {
            ucenter_nickname_tv.text = it
            ucenter_header_name_tv.text = it
        })
        viewModel.getAvatarLiveData().observe(this, Observer {
            // An empty URL or a logged-out user falls back to the default portrait drawable.
            if (LoginManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(it)) {
                ucenter_logo.loadImage(it)
            } else {
                ucenter_logo.setImageResource(R.drawable.ic_personalcenter_portrait)
            }
        })
        // Caches the avatar URL in prefs, shows the medal only for a non-empty image and a
        // logged-in user, then asks the view model to refresh.
        UserInfoUtil.loadUserInfoLiveData.observe(this, Observer {
            AppPrefs.putAppString("login_avatarUrl", it.avatarUrl)
            val medaliv = ucenter_medal_iv
            medaliv.setViewVisibleOrGone((!TextUtils.isEmpty(it.medalImg) && LoginManager.getInstance().isLoggedIn()))
            medaliv.loadImage(it.medalImg
                    ?: "")
            viewModel.refreshUserInfo()
        })
        viewModel.getCountDownLiveData().observe(this, Observer {
            // Each tick redraws while the end time is still ahead of the server clock. Example:
            // end = now + 5000 ms gives a positive difference, so it redraws. Once now >= end, it
            // stops the countdown and calls refreshTrendsData, which fetches the extended data
            // again.
            if (pintuanEndTime > 0 && (pintuanEndTime - ServerClock.getCurrentTimeMillis()) > 0) {
                setHMS(pintuanEndTime, getPinTuanView())
            } else {
                viewModel.stopCountDown()
                refreshTrendsData()
            }
        })
        NoticeInfoUtil.getCountLiveData().observe(this, Observer {
            // A null count is treated as 0, which hides the badge.
            updateNoticeNumber(it ?: 0L)
        })
    }

    // Logged in opens the profile screen; otherwise it opens login. Each branch logs its own
    // analytics event.
    private fun onClickUcenterArea() {
        if (LoginManager.getInstance().isLoggedIn()) {
            AppUtils.startActivity(activity, ProfileActivity::class.java)
            EventTracker.trackEvent((activity!! as PageInfoProvider).pageInfo(), AppEvent.myProfileClick, null)
            requireActivity().onUmengEvent("Profile_edit_Click")
        } else {
            AppUtils.startLoginActivity(activity)
            requireActivity().onUmengEvent("Signup_Click")

        }
    }

    // Runs after the base class's own delayed setup. The fixed rows and the scroll listener are
    // configured here, not in onCreate, because they need the view.
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        configSystemView()
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val isShowTitle = scrollY > ucenter_header_view.measuredHeight
            ucenter_header_view.setBackgroundColor(getColorCompat(requireActivity(), if (isShowTitle) R.color.gray_f8 else R.color.translucent))
            requireView().findViewById<TextView>(R.id.ucenter_header_name_tv).apply {
                setViewVisibleOrGone(isShowTitle)
                paint.isFakeBoldText = true
            }
        })

        // keep clicks on the header from passing through to the views below
        ucenter_header_view.setOnClickListener(null)
        // Starts with 0, which hides the badge until NoticeInfoUtil emits a count. The call also
        // attaches the notice click listeners.
        updateNoticeNumber(0)
    }

    // The text is the count itself, or a fixed placeholder string above 99. The width follows the
    // text: under 10 gives 13dp, under 100 gives 20dp, otherwise 23dp. Example: 7 gives "7" at
    // 13dp, 42 gives 20dp, 150 gives the placeholder at 23dp. The badge is visible only when the
    // count is > 0 and the user is logged in.
    private fun updateNoticeNumber(num: Long) {
        val numTv = requireView().findViewById<TextView>(R.id.ucenter_notice_number_tv)
        numTv.text = if (num > 99) "\u00B7\u00B7\u00B7" else num.toString()
        numTv.setViewVisibleOrGone(num > 0 && LoginManager.getInstance().isLoggedIn())
        val params: ViewGroup.LayoutParams = numTv.layoutParams
        if (num < 10) {
            params.width = DensityUtils.dp2px(requireActivity(), 13f)
        } else if (num < 100) {
            params.width = DensityUtils.dp2px(requireActivity(), 20f)
        } else {
            params.width = DensityUtils.dp2px(requireActivity(), 23f)
        }
        numTv.layoutParams = params
        // The same listener is set again on every update. It does the login check itself, so a tap
        // while logged out goes to login.
        numTv.setOnClickListener(noticeClick)
        ucenter_notice_iv.setOnClickListener(noticeClick)
    }

    override fun onDestroy() {
        // The lazily created observer is detached before the base class tears down.
        viewModel.getUcenterLiveData().removeObserver(ucenterObserver)
        super.onDestroy()
    }

    // Covers show and hide by fragment transaction, where onStart and onStop are not called.
    // Hiding ends the page-view tracking and stops the countdown. Showing resets the page info,
    // refreshes the end time and starts tracking again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            EventTracker.onStop((activity!! as PageInfoProvider), AppEvent.personalCenterPageview)
            viewModel.stopCountDown()
        } else {
            initActivityPageInfo()
            refreshTrendsData()
            EventTracker.onStart((activity!! as PageInfoProvider), AppEvent.personalCenterPageview)
        }
    }

    override fun onStart() {
        super.onStart()
        // Called first so that a countdown stopped in onStop can resume from fresh extended data.
        refreshTrendsData()
        EventTracker.onStart((activity!! as PageInfoProvider), AppEvent.personalCenterPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop((activity!! as PageInfoProvider), AppEvent.personalCenterPageview)
        viewModel.stopCountDown()
    }

    override fun createViewModel(): UserCenterViewModel {
        return createFragmentViewModel(UserCenterViewModel::class.java)
    }

    override fun getContentId(): Int {
        return R.layout.frag_user_center_layout_kt
    }

    // Expects getTimeString to return at least three parts; indexing throws otherwise. When the
    // view is null, the safe calls make this a no-op.
    private fun setHMS(endTime: Long, pintuan_view: View?) {
        val list = getTimeString(endTime)

        val h = list[0]
        val m = list[1]
        val s = list[2]

        pintuan_view?.findViewById<TextView>(R.id.item_vertical_end_time_hour_tv)?.text = h
        pintuan_view?.findViewById<TextView>(R.id.item_vertical_end_time_min_tv)?.text = m
        pintuan_view?.findViewById<TextView>(R.id.item_vertical_end_time_second_tv)?.text = s
    }

    private fun getTimeString(endTime: Long): List<String> {
        // Splits the formatted string on ':' into the hour, minute and second parts that setHMS
        // indexes by position.
        return formatDuration(endTime).split(":")
    }

    // Only acts when the "6" row exists. It records the end time in LoginManager.lastSyncTime. If
    // that time is still ahead of the server clock, it shows the block, draws it once and starts
    // ticking. Otherwise it hides the block and stops the countdown.
    private fun configAssembleEndTime(it: UserExtendEntity) {
        val pintuan_view = getPinTuanView()
        pintuan_view?.run {
            val endTime = it.assemble.endTime
            LoginManager.getInstance().lastSyncTime = endTime
            if (endTime > ServerClock.getCurrentTimeMillis()) {
                val llEndTime = this.findViewById<LinearLayout>(R.id.item_vertical_end_time_ll)
                setViewVisible(llEndTime)
                setHMS(endTime, pintuan_view)
                viewModel.startCountDown()
            } else {
                val llEndTime = this.findViewById<LinearLayout>(R.id.item_vertical_end_time_ll)
                setViewGone(llEndTime)
                viewModel.stopCountDown()
            }
        }
    }

    // The group's position in groupList, not any id, picks the container. Position 0 goes to the
    // horizontal top row, 1 to ucenter_my_ll, 2 to ucenter_study_ll, and later groups are ignored.
    private fun configActiveItem(it: UserCenterEntity) {
        it.groupList.forEachIndexed { index, group ->
            when (index) {
                0 -> configTopItem(group.list)
                1 -> {
                    val ucenter_my_ll = requireView().findViewById<LinearLayout>(R.id.ucenter_my_ll)
                    configVerticalItem(group.list, ucenter_my_ll)
                }
                2 -> {
                    val ucenter_study_ll = requireView().findViewById<LinearLayout>(R.id.ucenter_study_ll)
                    configVerticalItem(group.list, ucenter_study_ll)
                }
                else -> {
                }
            }
        }
    }

    private fun configVerticalItem(list: ArrayList<ItemList>?, ll: LinearLayout) {
        // A null or empty list returns before removeAllViews, so any rows already built stay on
        // screen.
        if (list.isNullOrEmpty()) return
        ll.removeAllViews()
        setViewVisible(ll)
        list.forEachIndexed { index, itemList ->
            val itemView = requireActivity().getViewByResourceId(R.layout.frag_user_center_layout_item_vertical, ll)
            // This tag is what getPinTuanView matches against "6".
            itemView.tag = itemList.id
            val action = itemList.action
            val item_vertical_icon_tv = itemView.findViewById<ImageView>(R.id.item_vertical_icon_tv)

            // toInt() throws NumberFormatException, so item ids must be numeric strings.
            val failResourceId = getFailResourceId(itemList.id.toInt())
            item_vertical_icon_tv.loadImage(itemList.icon, roundCorner = true, failedResourceId = failResourceId)

            val item_vertical_name_tv = itemView.findViewById<TextView>(R.id.item_vertical_name_tv)
            item_vertical_name_tv.text = itemList.name

            // The tap tracks the item first, then hands the item's action JSON to PushDispatcher
            // together with a delegate bound to the activity.
            itemView.setFilterClickListener {
                trackerPoint(itemList)
                PushDispatcher.pushFromJson(action, PushDelegate(requireActivity()))
            }
            val item_vertical_bottom_view = itemView.findViewById<View>(R.id.item_vertical_bottom_view)
            // The divider is hidden only on the last row. Example: with 3 items, rows 0 and 1 show
            // a divider and row 2 does not.
            item_vertical_bottom_view.setViewVisibleOrGone(index != list.size - 1)
            ll.addView(itemView)
        }
    }

    // Same early return and rebuild rules as configVerticalItem, but for the horizontal row, and
    // it skips items as noted below.
    private fun configTopItem(list: ArrayList<ItemList>?) {
        if (list.isNullOrEmpty()) return
        ucenter_top_ll.removeAllViews()
        setViewVisible(ucenter_top_ll)
        list.forEachIndexed { index, itemList ->
            if (ToastHelper.isShellBuild() && itemList.id == "3") return@forEachIndexed //如果是审核包，且是我的收藏则跳过该项
            val itemView = requireActivity().getViewByResourceId(R.layout.frag_user_center_layout_item_horizontal, ucenter_top_ll)
            itemView.tag = itemList.id
            // Each item gets weight 1 so the row divides its space evenly among the items actually
            // added.
            val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            itemView.layoutParams = layoutParams
            val action = itemList.action

            val item_horizontal_icon_iv = itemView.findViewById<ImageView>(R.id.item_horizontal_icon_iv)

            val failResourceId = getFailResourceId(itemList.id.toInt())
            item_horizontal_icon_iv.loadImage(itemList.icon, roundCorner = true, failedResourceId = failResourceId)

            val item_vertical_name_tv = itemView.findViewById<TextView>(R.id.item_horizontal_name_tv)
            item_vertical_name_tv.text = itemList.name
            itemView.setFilterClickListener {
                trackerPoint(itemList)
                PushDispatcher.pushFromJson(action, PushDelegate(requireActivity()))
            }
            ucenter_top_ll.addView(itemView)
        }

    }

    // The fixed rows reuse the vertical item's view ids. isVisible controls only the bottom
    // divider, never the row itself.
    private fun configItem(rootView: View, resId: Int, name: String, clickListener: View.OnClickListener, msg: String = "", isVisible: Boolean = true) {
        rootView.findViewById<ImageView>(R.id.item_vertical_icon_tv).setImageResource(resId)
        rootView.findViewById<TextView>(R.id.item_vertical_name_tv).text = name
        rootView.findViewById<TextView>(R.id.item_vertical_msg_tv).text = msg
        rootView.findViewById<View>(R.id.item_vertical_bottom_view).setViewVisibleOrGone(isVisible)
        rootView.setOnClickListener(clickListener)
    }

    private fun trackerPoint(itemList: ItemList) {
        // Only ids "3", "1" and "7" produce an event; any other id tracks nothing. The safe cast
        // passes null page info when the host does not implement PageInfoProvider.
        when (itemList.id) {
            "3" -> EventTracker.trackEvent((requireActivity() as? PageInfoProvider)?.pageInfo(), AppEvent.myCollectClick)
            "1" -> EventTracker.trackEvent((requireActivity() as? PageInfoProvider)?.pageInfo(), AppEvent.myDownloadClick)
            "7" -> EventTracker.trackEvent((requireActivity() as? PageInfoProvider)?.pageInfo(), AppEvent.myAdmissionClick)
        }
    }

    //根据type图标
    private fun getFailResourceId(type: Int): Int {
        // Ids 1 to 7 each have a fallback icon, used when the remote icon fails to load. Example:
        // id "6" gets ic_personalcenter_assemble_order.
        return when (type) {
            1 -> R.drawable.ic_personalcenter_download
            2 -> R.drawable.ic_personalcenter_order
            3 -> R.drawable.ic_personalcenter_collection
            4 -> R.drawable.ic_personalcenter_ticket
            5 -> R.drawable.ic_personalcenter_earnings
            6 -> R.drawable.ic_personalcenter_assemble_order
            7 -> R.drawable.ic_personalcenter_admission_ticket
            else -> {
                //未知的type给个默认的
                R.drawable.ic_goods_address
            }
        }
    }

    // Helpers other screens call with their own Activity or Context.
    companion object {

        fun launchCustomerService(context: Context) {
            // The event name depends on whether the caller is the course detail screen.
            val eventName = if (context is CourseDetailActivity)
                "HomePage_CourseDetails_clickCustomerService" else
                "PersonalCenter_clickCustomerService"

            // The event is logged against the application context, not the caller's context.
            MobclickAgent.onEvent(KcApplicationDelegate.sApp.context, eventName)
            AppUtils.startSobotChat(context)
        }

        fun openCoupon(activity: Activity) {
            // Uses the login gate with an empty regFrom; when logged out, only the login screen
            // opens.
            if (!checkLogin(activity, "")) return
            val bundle = Bundle()
            bundle.putString("title", activity.getString(R.string.frag_ucenter_coupon))
            bundle.putBoolean("needShowShareButton", false)
            // The URL follows the currently selected environment's base URL.
            bundle.putString("url", EnvSwitcher.getBaseUrl() + "/coupon/list")
            AppUtils.startActivityWithBundle(activity, WebViewActivity::class.java, bundle)
            EventTracker.trackEvent((activity as PageInfoProvider).pageInfo(), AppEvent.myCouponClick, null)
        }

        /** An area of the user center (its id from the push action) opens only for a logged-in user. */
        fun onClickUcenterArea(activity: Activity, areaId: String) = checkLogin(activity, "")

        /**
         * moduleId does not affect the result. This is only the login check, which has already
         * opened login when it returns false.
         */
        fun isModuleEnabled(activity: Activity, moduleId: String) = checkLogin(activity, "")

        /**
         * areaId is not used. The result and its side effect are the same as checkLogin's.
         */
        fun isAllowed(activity: Activity, areaId: String) = checkLogin(activity, "")

        /**
         * When logged out, it calls logout to clear session state, opens login with reg_from set
         * to regFrom, and returns false so the caller stops. It returns true only for a logged-in
         * user.
         */
        fun checkLogin(activity: Activity, regFrom: String): Boolean {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().logout()
                val bundle = Bundle()
                bundle.putString("reg_from", regFrom)
                AppUtils.startLoginActivityWithBundle(activity, bundle)
                return false
            }
            return true
        }
    }
}
