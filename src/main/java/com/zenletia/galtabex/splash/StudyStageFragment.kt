/*
 * Lets the user pick one grade from ten checkboxes during the guide flow, stores the pick in the
 * view model and records tracking events. delayInit binds each checkbox to an entry of
 * ObjectiveManager.gradeList and wires the next button. The shared check listener keeps one box
 * checked per parent group, enables the next button and passes the matching grade item to the view
 * model. The next button then either moves to the next guide step or saves the guide config.
 */
package com.zenletia.galtabex.splash

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class StudyStageFragment : AbsFragment<GuideViewModel>() {

    override fun getContentId() = R.layout.fragment_study_stage_layout

    /**
     * Built lazily so that all ten checkboxes share one listener instance.
     */
    private val listener: CompoundButton.OnCheckedChangeListener by lazy {
        object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                // Only one grade within the same group stays checked
                (buttonView.parent as? ViewGroup)?.let { parent ->
                    for (index in 0 until parent.childCount) {
                        parent.getChildAt(index).let { child ->
                            (child as? CheckBox)?.isChecked = false
                        }
                    }
                }

                // Restores the clicked box's state after the loop above cleared it.
                buttonView.isChecked = isChecked
                // The next button is enabled only while the box that last changed is checked.
                requireView().findViewById<TextView>(R.id.study_stage_next_tv).apply {
                    isEnabled = isChecked
                }

                if (isChecked) {
                    // Finds the item by comparing names with the box text, which configItem set
                    // from gradeList. If two items share a name, each is tracked and the last one
                    // set wins.
                    ObjectiveManager.gradeList.forEach { gradeItem ->
                        if (gradeItem.name == buttonView.text.toString()) {
                            // The cast needs the host activity to be a GuideActivity, or it throws
                            // ClassCastException.
                            EventTracker.trackEvent(
                                    (activity as GuideActivity).pageInfo(),
                                    AppEvent.gradeClick,
                                    TrackParams.buildParams(
                                            gradeName = gradeItem.name,
                                            notFirst = if (isChecked) "0" else "1"
                                    )
                            )

                            viewModel.setGradeItem(gradeItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * The view must be a CheckBox and the index must be below gradeList's size, or this call
     * throws.
     */
    private fun configItem(view: View, index: Int) {
        (view as CheckBox).apply {
            setOnCheckedChangeListener(listener)
            text = ObjectiveManager.gradeList[index].name
        }
    }

    /**
     * Binds the boxes to gradeList indexes 0 through 9 in this fixed order, so gradeList needs at
     * least ten entries.
     */
    private fun initCheckListener() {
        requireView().findViewById<View>(R.id.study_stage_daxue_checkbox1).apply {
            configItem(this, 0)
        }
        requireView().findViewById<View>(R.id.study_stage_daxue_checkbox2).apply {
            configItem(this, 1)
        }
        requireView().findViewById<View>(R.id.study_stage_daxue_checkbox3).apply {
            configItem(this, 2)
        }
        requireView().findViewById<View>(R.id.study_stage_daxue_checkbox4).apply {
            configItem(this, 3)
        }
        requireView().findViewById<View>(R.id.study_stage_daxue_checkbox5).apply {
            configItem(this, 4)
        }
        requireView().findViewById<View>(R.id.study_stage_yanjiusheng_checkbox1).apply {
            configItem(this, 5)
        }
        requireView().findViewById<View>(R.id.study_stage_yanjiusheng_checkbox2).apply {
            configItem(this, 6)
        }
        requireView().findViewById<View>(R.id.study_stage_yanjiusheng_checkbox3).apply {
            configItem(this, 7)
        }
        requireView().findViewById<View>(R.id.study_stage_qita_checkbox1).apply {
            configItem(this, 8)
        }
        requireView().findViewById<View>(R.id.study_stage_qita_checkbox2).apply {
            configItem(this, 9)
        }
    }

    /**
     * The listeners are attached before the page-view event is sent, and the button's label and
     * click handler are set after that.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        initCheckListener()
        EventTracker.trackEvent((activity as GuideActivity).pageInfo(), AppEvent.selectGradePageView)

        // The label and the click branch below both depend on checkNonWriteObjectives, which is
        // called again on each click.
        requireView().findViewById<TextView>(R.id.study_stage_next_tv).text = if (ObjectiveManager.checkNonWriteObjectives()) "下一步" else "我选好啦"


        requireView().findViewById<TextView>(R.id.study_stage_next_tv).setFilterClickListener {
            // Reads the grade name held by the view model, which setGradeItem updated when a box
            // was checked.
            val gradeName = viewModel.gradeName
            if (ObjectiveManager.checkNonWriteObjectives()) {
                viewModel.switchNextGuide(true)
                EventTracker.trackEvent(
                        (activity as GuideActivity).pageInfo(),
                        AppEvent.nextBtnClick,
                        TrackParams.buildParams(gradeName = gradeName)
                )
            } else {
                viewModel.savedGuideConfig()
                EventTracker.trackEvent(
                        (activity as GuideActivity).pageInfo(),
                        AppEvent.submitBtnClick,
                        TrackParams.buildParams(gradeName = gradeName)
                )
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the viewModel used by setGradeItem and by the next button's handler.
     */
    override fun createViewModel(): GuideViewModel = createFragmentActivityViewModel(GuideViewModel::class.java)

}
