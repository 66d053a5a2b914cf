/*
 * Shows a dialog that cannot be cancelled, with one checkbox per repository subject except id 0,
 * and saves the names of the checked subjects when submitted. Each checkbox change logs an
 * analytics event and updates selectedObjective. It then calls updateViewState, which rebuilds
 * every box's enabled state and the submit button's state from that list. Each box's tag holds its
 * Subject so updateViewState can match it back to a selected name.
 */
package com.zenletia.galtabex.objective.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import com.umeng.analytics.MobclickAgent
import com.zenletia.galtabex.EventParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.customview.SimpleGridLayout
import com.zenletia.galtabex.main.model.Subject
import com.zenletia.galtabex.repository.ObjectiveRepository
import kotlinx.android.synthetic.main.objective_dialog.*

class ObjectiveDialog(context: Context) : Dialog(context, R.style.KCTheme_Dialog) {

    // Holds subject names in the order they were checked, and submit hands this list to the
    // repository.
    private val selectedObjective = mutableListOf<String>()
    private val maxSelectCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps do not close the dialog, so in this code only submit dismisses it.
        setCancelable(false)
        setContentView(R.layout.objective_dialog)
        val subjects = ObjectiveRepository.getSubjects().filter { it.id != 0 }
        subjects.forEach { subject ->
            val checkBox = layoutInflater.inflate(R.layout.objective_choose_item, gridLayout as SimpleGridLayout, false) as CheckBox
            checkBox.text = subject.name
            checkBox.tag = subject
            gridLayout.addView(checkBox)
            // The event is logged on both check and uncheck.
            checkBox.setOnCheckedChangeListener { _, checked ->
                val properties = EventParams.create(ObjectiveRepository.getEventSource(0)).apply {
                    this["Subject_ID"] = subject.id.toString()
                }
                MobclickAgent.onEvent(context, "Subject_Click", properties)
                if (checked) {
                    selectedObjective.add(subject.name)
                } else {
                    selectedObjective.remove(subject.name)
                }
                // This must run after the list changes. Example: when a third name is added, size
                // becomes 3, and every unchecked box is disabled.
                updateViewState()
            }
        }
        submitButton.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        ObjectiveRepository.saveSelected(selectedObjective)
        dismiss()
    }

    private fun updateViewState() {
        for (i in 0 until gridLayout.childCount) {
            (gridLayout.getChildAt(i) as? CheckBox)?.run {
                // Once the limit is reached, only the already selected boxes stay enabled
                isEnabled = selectedObjective.size < maxSelectCount || selectedObjective.contains((this.tag as Subject).name)
            }
        }
        // Submit is enabled only while at least one subject is checked.
        submitButton.isEnabled = selectedObjective.isNotEmpty()
    }

}
