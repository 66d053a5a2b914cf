/*
 * Lets the user choose exam-preparation objectives from a grid of checkboxes, keeps them ordered
 * in objectiveSortView, and saves that order. onViewCreated adds one checkbox per cached objective
 * whose wsType is not 0. It seeds the sort view from the intent's selected list, or from the saved
 * list when none is passed. Every change, from a checkbox or from a removal inside the sort view,
 * goes through updateViewState. That method rebuilds each checkbox's checked and enabled state
 * from the sort view's list. Submitting reports events, stores the ordered list with upload
 * enabled, and returns RESULT_OK.
 */
package com.zenletia.galtabex.objective.view

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.CompoundButton
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.objective_activity.*

/**
 * 备考意向编辑页面
 *
 */
class EditObjectiveActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    //埋点
    private val pageInfo =
            PageInfo().apply {
                pageName = "testProgramsSettingPage"
                pageCHSName = "备考意向页"
            }


    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    companion object {
        // 个人中心中设置 selected_objective
        const val SELECTED_OBJECTIVE_EXTRA = "selected_objective"
    }

    override fun getContentId(): Int {
        return R.layout.objective_activity
    }

    override fun getTitleStr(): String? = "修改备考意向"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage()
        onViewCreated(savedInstanceState)
        // Fired once per creation, with Source_page_name chosen by whether the selected-objective
        // extra is present.
        umengEvent("Subject_Change_View")
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.channelSettingPageShow)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.channelSettingPageShow)
    }


    // Builds parameters from the page title and a fixed "subject_change" value. The second value
    // is "Success" only for Define_target_Click and null otherwise.
    private fun umengEvent(event: String) {
        onUmengEvent(
                event,
                buildParams(
                        getTitleStr(),
                        if (event == "Define_target_Click") "Success" else null,
                        "subject_change"
                ).also {
                    it["Source_page_name"] =
                            if (intent.hasExtra(SELECTED_OBJECTIVE_EXTRA)) "个人中心" else "精选-精选"
                }
        )
    }


    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                val tab = buttonView.tag as HomeTab
                if (isChecked) {
                    objectiveSortView.addObjective(tab.title)
                } else {
                    objectiveSortView.removeObjective(tab.title)
                }
                // Resyncs the whole grid, because adding or removing one objective can change
                // which other checkboxes are enabled.
                updateViewState(objectiveSortView.getSortedObjectives())
            }

    private fun onViewCreated(savedInstanceState: Bundle?) {
        // A removal made inside the sort view must uncheck the matching checkbox, so it reruns the
        // same resync as a checkbox change.
        objectiveSortView.setOnRemove {
            updateViewState(objectiveSortView.getSortedObjectives())
        }
        val objectives = ObjectiveManager.getCachedObjective().filter {
            it.wsType != 0
        }
        val selectedObjectives =
                intent.getStringArrayListExtra(SELECTED_OBJECTIVE_EXTRA) ?: ArrayList<String>()
        // 过滤掉“其他”
        val filterList = selectedObjectives.filter { it != "其他" }
        val default = ObjectiveManager.getSavedObjective()

        // 没有传入选中项时使用已保存的意向
        val initSortedObjectives = if (filterList.isEmpty()) default else filterList
        // 只初始化最多3个
        val realInit = initSortedObjectives.take(3)
        // Checkboxes are added unchecked, and their checked state is set only by the
        // updateViewState call below.
        objectives.forEach { tab ->
            val checkbox = layoutInflater.inflate(R.layout.objective_choose_item,
                gridLayout,
                false) as CheckBox
            checkbox.text = tab.title
            checkbox.tag = tab
            checkbox.setOnCheckedChangeListener(onCheckedChangeListener)
            gridLayout.addView(checkbox)
        }
        // 初始化排序项
        realInit.forEach {
            objectiveSortView.addObjective(it)
        }
        // Uses realInit directly. For example, an extra of ["其他"] filters to an empty list, so the
        // saved objectives are shown instead. A title with no matching checkbox still goes into
        // the sort view but checks nothing.
        updateViewState(realInit)

        submitButton.setOnClickListener {
            umengEvent("Define_target_Click")
            onUmengEvent("UCENTER_CLICK_SAVE_OBJECTIVE")
            // Shadows the outer objectives and reads the user's final order at click time.
            val objectives = objectiveSortView.getSortedObjectives()
            EventTracker.trackEvent(pageInfo,
                    AppEvent.channelSettingFinishClick,
                    TrackParams.buildParams(programName = objectives.joinToString()))
            // 保存选择
            ObjectiveManager.setSavedObjectives(objectives,
                    isUpload = true)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    private fun updateViewState(sortedObjectives: List<String>) {
        for (i in 0 until gridLayout.childCount) {
            // Children that are not CheckBox are skipped.
            val checkbox = gridLayout.getChildAt(i) as? CheckBox ?: continue
            // The listener is detached so that setting isChecked here does not call addObjective
            // or removeObjective and loop back into this method.
            checkbox.setOnCheckedChangeListener(null)
            val tab = checkbox.tag as HomeTab
            checkbox.isChecked = sortedObjectives.contains(tab.title)
            // When the sort view accepts no new item, only checked boxes stay enabled, so the user
            // can uncheck but not add.
            if (objectiveSortView.canAddNewView()) {
                checkbox.isEnabled = true
            } else {
                checkbox.isEnabled = checkbox.isChecked
            }
            checkbox.setOnCheckedChangeListener(onCheckedChangeListener)
        }
        // 更新submit状态
        submitButton.isEnabled = sortedObjectives.isNotEmpty()
    }
}
