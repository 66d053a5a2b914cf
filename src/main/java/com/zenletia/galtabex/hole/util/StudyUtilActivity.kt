/*
 * Hosts a two-page study screen: StudyUtilFragment pages sit in a ViewPager, and the user switches
 * them by swiping or with two tab checkboxes. onPageSelected keeps the checkboxes in step with the
 * pager. A filter label opens a popup with two choices, and each choice rewrites the label and
 * passes "0" or "1" to viewModel.filterByType. The popup and its content view are built lazily,
 * and isShowingPopupWindow records whether the popup is up. Tab switches, filter picks, login
 * prompts and the visible span between onStart and onStop are all reported through EventTracker
 * with this page's PageInfo.
 */
package com.zenletia.galtabex.hole.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setImageRes
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.list.ui.TabPagerAdapter
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo

class StudyUtilActivity : AbsGaltaBexActivity<StudyUtilViewModel>(), ViewPager.OnPageChangeListener,
    PageInfoProvider {
    override fun getViewModelClazz(): Class<StudyUtilViewModel> {
        return StudyUtilViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return "学习工具"
    }

    override fun getContentId(): Int {
        return R.layout.activity_study_util_layout
    }

    /**
     * Order matters: the pager gets its adapter and listener before the click handlers are wired,
     * and showContentPage runs only after both.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val shadowView = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        shadowView.setViewGone()
        initViewPager()
        initListener()
        showContentPage()
    }

    /**
     * Built once on first use, so every tracking call from this screen shares one PageInfo.
     */
    private val utilPageInfo: PageInfo by lazy {
        PageInfo(PageNameRegistry.getPageName(javaClass))
    }

    override fun pageInfo(): PageInfo? {
        return utilPageInfo
    }

    /**
     * Looks the pager up again on each read instead of caching it, so it must not be read before
     * the layout holding studyViewPager is set.
     */
    private val viewPager2: ViewPager
        get() {
            return findViewById(R.id.studyViewPager)
        }
    private var adapter: TabPagerAdapter? = null

    /**
     * Inflated against rootViewGroup on first access, which happens when popupWindow is first
     * built. The click handlers below refer back to popupWindow, but they only read it at click
     * time, after both lazies exist.
     */
    private val popView: ViewGroup by lazy {
        val popView = getViewByResourceId(R.layout.fragment_mycourse_popwindow_layout, rootViewGroup) as ViewGroup
        popView.setBackgroundResource(R.drawable.img_studytools_screening)
        popView.findViewById<View>(R.id.mycourse_popwindow_line_view).setBackgroundColor(getColorCompat(R.color.gray_6d))
        val allFollowTv = popView.findViewById<TextView>(R.id.mycourse_popwindow_expired_tv)
        allFollowTv.text = allFollowStr
        allFollowTv.setTextColor(getColorCompat(R.color.white))
        allFollowTv.setFilterClickListener {
            findViewById<TextView>(R.id.studyTypeTv).text = allFollowStr
            viewModel.filterByType("0")
            findViewById<TextView>(R.id.studyTypeTv).setImageRes(allFollowStr, R.drawable.study_utils_type_down, 2, 5f)
            // The right padding differs per label: 34 dp here, 27 dp for the followed choice.
            findViewById<TextView>(R.id.studyTypeTv).setPadding(0, 0, DensityUtils.dp2px(this, 34f), 0)
            popupWindow.dismiss()
            EventTracker.trackEvent(pageInfo(), AppEvent.followStatusClick,
                buildParams(null, null, null, "全部"))
        }

        val myFollowTv = popView.findViewById<TextView>(R.id.mycourse_popwindow_delete_tv)
        myFollowTv.text = myFollowStr
        myFollowTv.setTextColor(getColorCompat(R.color.white))
        myFollowTv.setFilterClickListener {
            // When no user is logged in, this opens login and logs the current tab's name, leaving
            // the label, the filter and the popup unchanged.
            if (!LoginManager.getInstance().isLoggedIn) {
                AppUtils.startLoginActivity(this)
                EventTracker.trackEvent(pageInfo(), AppEvent.followLoginClick,
                    buildParams(null, null, null, null, null, null, getTabNameByPosition(viewPager2.currentItem)))
                return@setFilterClickListener
            }
            // Dismissing first lets the dismiss listener redraw the arrow against the old text;
            // the lines below then replace both the text and the arrow.
            popupWindow.dismiss()
            findViewById<TextView>(R.id.studyTypeTv).text = myFollowStr
            viewModel.filterByType("1")
            findViewById<TextView>(R.id.studyTypeTv).setImageRes(myFollowStr, R.drawable.study_utils_type_down, 2, 5f)
            findViewById<TextView>(R.id.studyTypeTv).setPadding(0, 0, DensityUtils.dp2px(this, 27f), 0)
            EventTracker.trackEvent(pageInfo(), AppEvent.followStatusClick,
                buildParams(null, null, null, "已关注"))
        }
        popView
    }

    /**
     * Index 0 maps to the tools tab name and any other index maps to the column tab name, matching
     * the fragment order in initViewPager.
     */
    private fun getTabNameByPosition(position: Int): String {
        return if (position == 0) "工具" else "栏目"
    }

    private val allFollowStr: String
        get(){
            return "全部"
        }

    private val myFollowStr: String
        get(){
            return "已关注"
        }

    /**
     * The transparent background together with outside touch lets a tap outside close the popup.
     * That path also runs the dismiss listener, which clears the flag and restores the down arrow
     * beside the current label text.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.popwin_anim_style
            contentView = popView
            setOnDismissListener {
                isShowingPopupWindow = false
                findViewById<TextView>(R.id.studyTypeTv).setImageRes(findViewById<TextView>(R.id.studyTypeTv).text.toString(), R.drawable.study_utils_type_down, 2, 5f)
            }
        }
    }

    private var isShowingPopupWindow = false
    /**
     * Acts as a toggle: a tap while the popup is up only closes it; otherwise the flag is set, the
     * arrow flips up and the popup opens.
     */
    private fun showTypePopWindow() {
        if (isShowingPopupWindow) {
            isShowingPopupWindow = false
            popupWindow.dismiss()
            return
        }
        isShowingPopupWindow = true
        findViewById<TextView>(R.id.studyTypeTv).setImageRes(findViewById<TextView>(R.id.studyTypeTv).text.toString(), R.drawable.study_utils_type_up, 2, 5f)
        val targetView = findViewById<TextView>(R.id.studyTypeTv)
        // Before Android N drop the popup down from the label; from N on place it at the top end, just below the label
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Raises the popup by half the label's height, e.g. a 40 px label gives a y offset of
            // -20 px.
            popupWindow.showAsDropDown(targetView, 0, -1 * targetView.measuredHeight / 2)
        } else {
            val intArray = IntArray(2)
            targetView.getLocationOnScreen(intArray)
            val x = intArray[0]
            var y = intArray[1]
            // Pinned 10 dp in from the screen's end edge. A label whose top is at y=300 px and
            // which is 48 px tall puts the popup's top at y=348.
            popupWindow.showAtLocation(targetView, Gravity.TOP or Gravity.END, DensityUtils.dp2px(this, 10f), y + targetView.height)
        }
    }

    private fun initViewPager() {
        val fragmentDatas = arrayListOf<Fragment>(
            StudyUtilFragment.newInstance("2", "0"),
            StudyUtilFragment.newInstance("1", "0")
        )
        adapter = TabPagerAdapter(supportFragmentManager, arrayOf(), fragmentDatas)
        viewPager2.adapter = adapter
        // With only two pages, a limit of 2 keeps both pages attached while switching.
        viewPager2.offscreenPageLimit = 2
        viewPager2.addOnPageChangeListener(this)
    }

    /**
     * The checkboxes only request a page change; their checked state is set in onPageSelected.
     */
    private fun initListener() {
        findViewById<CheckBox>(R.id.studyUtilBox).isBold()
        findViewById<CheckBox>(R.id.studyUtilBox).setFilterClickListener {
            viewPager2.setCurrentItem(0, true)
        }
        findViewById<CheckBox>(R.id.studyChannelBox).isBold()
        findViewById<CheckBox>(R.id.studyChannelBox).setFilterClickListener {
            viewPager2.setCurrentItem(1, true)
        }
        findViewById<View>(R.id.studyTypeView).setFilterClickListener {
            showTypePopWindow()
        }
        findViewById<TextView>(R.id.studyTypeTv).isBold()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Checks exactly one tab box for index 0 or 1, and logs the name of the newly selected tab.
     */
    override fun onPageSelected(position: Int) {
        findViewById<CheckBox>(R.id.studyUtilBox).isChecked = position == 0
        findViewById<CheckBox>(R.id.studyChannelBox).isChecked = position == 1
        EventTracker.trackEvent(pageInfo(), AppEvent.listTabClick,
            buildParams(null, null, null, null, null, null, getTabNameByPosition(position)))
    }

    /**
     * Paired with onStop, this brackets each period in which the activity is visible for the
     * page-view event.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.toolLibraryPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.toolLibraryPageView)
    }
}
