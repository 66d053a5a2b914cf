package com.zenletia.galtabex.splash

import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.objective.ObjectiveManager

/**
 * Guide step where the user picks up to three exam targets (the cached objectives); the done button stays disabled
 * until one is checked, then saves them with the grade through the shared GuideViewModel.
 */
class TestTargetFragment : AbsFragment<GuideViewModel>() {

    override fun getContentId() = R.layout.fragment_test_target_layout

    private val selected = mutableListOf<String>()

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val grid = requireView().findViewById<ViewGroup>(R.id.test_target_grid)
        val done = requireView().findViewById<TextView>(R.id.test_target_done_tv)
        done.isEnabled = false
        // Tabs with wsType 0 get no checkbox, as on the objective edit page.
        ObjectiveManager.getCachedObjective().filter { it.wsType != 0 }.forEach { tab ->
            val checkbox = layoutInflater.inflate(R.layout.objective_choose_item, grid, false) as CheckBox
            checkbox.text = tab.title
            checkbox.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked && selected.size >= MAX_TARGETS) {
                    button.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (isChecked) selected.add(tab.title) else selected.remove(tab.title)
                done.isEnabled = selected.isNotEmpty()
            }
            grid.addView(checkbox)
        }
        done.setFilterClickListener {
            viewModel.setSelectedObjective(selected.toMutableList())
        }
    }

    override fun createViewModel(): GuideViewModel = createFragmentActivityViewModel(GuideViewModel::class.java)

    companion object {
        const val MAX_TARGETS = 3
    }
}
