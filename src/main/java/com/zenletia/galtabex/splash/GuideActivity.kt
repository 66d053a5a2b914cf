/*
 * Runs a two-step onboarding guide. A study-stage picker is added first. When the view model's
 * switch data turns true, a test-target fragment is shown and the tip text and picture change.
 * When the finish data fires, the guide opens the mall tab and closes. Back navigation from the
 * target step is tracked and reported to the view model before the fragment stack is popped.
 */
package com.zenletia.galtabex.splash

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.dialog.KcUserPrivateInfoDialog
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

class GuideActivity : AbsVipActivity<GuideViewModel>(), PageInfoProvider {

    private val pageInfo = PageInfo("selectGradePage", "选择学习阶段")

    override fun getViewModelClazz(): Class<GuideViewModel> {
        return GuideViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return ""
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return GuideAppBarWrapper()
    }

    /**
     * Calls super.onBackPressed rather than this class's override so backStackFragment, and its
     * tracking, is not run a second time.
     */
    override fun createBackListener(): View.OnClickListener? {
        return View.OnClickListener {
            if (backStackFragment()) {
                super.onBackPressed()
            } else {
                finish()
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.common_fragment_container
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        KcUserPrivateInfoDialog.checkUserPrivateInfo()
        val vTitleline = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        vTitleline.setViewGone()
        viewModel.switchGuideLiveData.observe(this, Observer {
            val btVip = rootViewGroup.findViewById<View>(R.id.template_title_bar_vs)
            // The VIP title-bar view is visible only on the target step while no grade has been
            // written.
            btVip.setViewVisibleOrInvisible(it == true && ObjectiveManager.checkNonWriteGrade())
            if (it == true) {
                // 收起了学习阶段选择器
                changeTips("请选择近期备考目标", R.drawable.guide_pic3)
                supportFragmentManager.beginTransaction().run {
                    // With a grade already set, replace drops the stage picker and adds no
                    // back-stack entry, so back leaves the guide. Otherwise the target step is
                    // stacked under the TEST_TARGET_KEY tag, so back pops to the picker.
                    if (hasExistGradeConfig()) {
                        replace(com.galtabex.shell.R.id.fragment_container, TestTargetFragment())
                    } else {
                        add(com.galtabex.shell.R.id.fragment_container, TestTargetFragment())
                                .addToBackStack(TEST_TARGET_KEY)
                    }
                }.commit()
            } else {
                // 展开了学习阶段选择器
                changeTips()
            }
        })
        viewModel.finishGuidePageLiveData.observe(this, Observer {
            AppUtils.showMainTab(this, R.id.mallTab)
            finish()
        })
        // The stage picker is always added first, before checkAutoSwitchFragment may move on to
        // the target step.
        supportFragmentManager.beginTransaction().add(com.galtabex.shell.R.id.fragment_container, StudyStageFragment()).commit()
        checkAutoSwitchFragment()
    }

    private fun changeTips(txt: String = "请选择你的学习阶段", imgResId: Int = R.drawable.guide_pic2) {
        rootViewGroup.findViewById<TextView>(R.id.guide_tip_tv).text = txt
        rootViewGroup.findViewById<ImageView>(R.id.guide_pic_iv).setImageResource(imgResId)
    }

    /**
     * 当下选择学习阶段 fragment 时的监听处理
     */
    private fun backStackFragment(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // pageInfo() returns the same object as the pageInfo field, so this sets the name that
            // the next line tracks.
            pageInfo()?.pageName = "selectGradePage"
            EventTracker.trackEvent(pageInfo, AppEvent.previousBtnClick)
            // Reports the step change before the caller pops the back stack.
            viewModel.switchNextGuide(false)
            return true
        }
        return false
    }

    /**
     * 检查是否需要自动切换到备考目标 fragment
     */
    private fun checkAutoSwitchFragment() {
        // Passes true when a grade is already configured, which moves the guide straight to the
        // target step.
        viewModel.switchNextGuide(hasExistGradeConfig())
    }

    /**
     * 检查是否存在[年级]配置
     */
    private fun hasExistGradeConfig(): Boolean {
        return !ObjectiveManager.checkNonWriteGrade()
    }

    override fun onBackPressed() {
        // The result is ignored. Tracking and the view-model update happen only when a fragment is
        // on the stack, and the base handling runs in either case.
        backStackFragment()
        super.onBackPressed()
    }

    companion object {
        const val TEST_TARGET_KEY = "test_target"

        const val STUDY_STAGE_KEY = "study_stage"
    }

    override fun pageInfo(): PageInfo? = pageInfo

}
