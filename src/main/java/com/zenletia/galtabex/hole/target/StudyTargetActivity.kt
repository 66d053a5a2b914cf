/*
 * Lets the user write and submit a study target. The field is prefilled from the "studyTarget"
 * extra, and the screen returns RESULT_OK to the launching fragment once a save result arrives.
 * Setup runs in delayInit: the content page is shown, the field is filled and focused, listeners
 * keep the character counter and submit button in step with each edit, and the save result is
 * observed. Submitting tracks the trimmed text as an event and hands it to the view model. A
 * non-null result shows a success message and closes the screen.
 */
package com.zenletia.galtabex.hole.target

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.addTextChangedListener
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.KeyboardUtils
import kotlinx.android.synthetic.main.activity_study_target_layout.*
import kotlin.math.min

class StudyTargetActivity: AbsVipActivity<StudyTargetViewModel>(), PageInfoProvider {

    /**
     * Built on first use from the page name registered for this class, and returned by pageInfo()
     * for the submit click event.
     */
    private val targetPageInfo: PageInfo by lazy {
        PageInfo(PageNameRegistry.getPageName(javaClass))
    }

    //标题内容
    override fun getTitleStr(): String {
        return "写下你来到考虫的目标吧"
    }

    //页面布局
    override fun getContentId(): Int {
        return R.layout.activity_study_target_layout
    }

    private fun initAction(){
        KeyboardUtils.showKeyboard(studyTargetContentTv)
        // A missing extra gives null here, which leaves the field empty, the counter at 0/18 and
        // the cursor at 0.
        studyTargetContentTv.setText(getDefaultStudyTarget())
        updateWordNumber()

        // Exceptions from setSelection are dropped so that setup still reaches checkSubmitStatus.
        try{
            studyTargetContentTv.setSelection(getSelectionPosition())
        }catch (e: Exception){
            //防止setSelection越界 忽略该异常
        }
        // Runs once here because the text listener only fires on later edits, so a blank or
        // missing default starts with submit disabled.
        checkSubmitStatus()
    }

    private fun initListener(){
        studyTargetContentTv.addTextChangedListener {
            updateWordNumber()
            checkSubmitStatus()
        }

        studyTargetSubmitTv.isBold()

        studyTargetSubmitTv.setFilterClickListener {
            // Trimmed, so leading and trailing spaces are neither tracked nor saved.
            val targetStr = studyTargetContentTv.text.toString().trim()
            EventTracker.trackEvent(pageInfo(), AppEvent.submitBtnClick, buildParams(extra = targetStr))
            viewModel.saveStudyTarget(targetStr)
        }
    }

    private fun observeData(){
        viewModel.getSaveResult().observe(this, Observer {
            // Null values are ignored, and any non-null value closes the page with RESULT_OK.
            if (it != null) {
                showSuccess(it)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    //更新字数
    private fun updateWordNumber(){
        // Counts the raw, untrimmed length, so "ab " shows 3/18.
        studyTargetTxtTv.text = StringBuilder().append(studyTargetContentTv.text.toString().length).append("/18")
    }

    //提交按钮样式
    private fun checkSubmitStatus(){
        // Checks the trimmed text, so the button stays disabled when only spaces are typed.
        studyTargetSubmitTv.isEnabled = studyTargetContentTv.text.toString().trim().isNotEmpty()
    }

    //传入的默认目标
    private fun getDefaultStudyTarget(): String? {
        return intent.getStringExtra("studyTarget")
    }

    //初始光标位置
    private fun getSelectionPosition(): Int{
        // Puts the cursor after the prefilled text, capped at 18: a 10-character target gives 10,
        // and a 25-character one gives 18.
        getDefaultStudyTarget()?.let { it ->
            return min(18, it.length)
        }
        return 0
    }

    //创建title
    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface{
            override fun initBarView(view: View) {
                view.setBackgroundColor(getColorCompat(context = this@StudyTargetActivity, colorId = R.color.gray_f8))
                val titleTv = view.findViewById<TextView>(R.id.page_header_title_tv)
                titleTv.kcText(getTitleStr(), true)
            }

            override fun getBarLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }
        }
    }

    //加载弹窗
    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.request_net_loading)
    }

    override fun getViewModelClazz(): Class<StudyTargetViewModel> {
        return StudyTargetViewModel::class.java
    }

    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        // Hides the shadow view under the title bar before the page content is shown.
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
        showContentPage()
        initAction()
        initListener()
        observeData()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so editFlagPageView is reported as a start/stop span for each time
        // the screen is visible.
        EventTracker.onStart(this, AppEvent.editFlagPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.editFlagPageView)
    }

    override fun pageInfo(): PageInfo? {
        return targetPageInfo
    }



    companion object {
        /**
         * Passed to fragment.startActivityForResult, so the fragment's onActivityResult receives
         * this code together with RESULT_OK after a successful save.
         */
        const val REQUEST_CODE = 8364

        fun startForResult(fragment: Fragment, studyTarget: String?) {
            // The current activity serves only as the Intent's context. Because the start goes
            // through the fragment, the result is routed back to that fragment.
            val act = ActivityHolder.currentActivity()
            val intent = Intent(act, StudyTargetActivity::class.java)
            intent.putExtra("studyTarget", studyTarget)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
