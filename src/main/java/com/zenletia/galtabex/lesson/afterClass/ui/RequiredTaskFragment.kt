/*
 * Configures the single-day task card as the required-task card, reading singleDayLiveData under
 * the title 必做任务.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.galtabex.library.base.color.dpToPx
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem

class RequiredTaskFragment : SingleDayTaskFragment() {

    private val tabTitle: String
        get() = "必做任务"


    override fun getCardTitle(): String {
        return tabTitle
    }

    override fun getDataSourceLiveData(): LiveData<ArrayList<CalendarTaskSingleItem>> {
        return viewModel.singleDayLiveData
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // This runs after the base init, so the divider exists. When its params are margin params,
        // the bottom margin becomes 25dp; otherwise null is assigned back.
        val layoutParams = view!!.findViewById<View>(R.id.divider).layoutParams as? ViewGroup.MarginLayoutParams

        if (layoutParams != null) {
            layoutParams.bottomMargin = requireActivity().dpToPx(25f)
        }
        view!!.findViewById<View>(R.id.divider).layoutParams = layoutParams
    }

    /**
     * The task button appears only for a non-null, non-empty list. For example, null or an empty
     * list hides it.
     */
    override fun isShowTaskButton(shareItems: ArrayList<CalendarTaskSingleItem>?): Boolean {
        return shareItems != null
                && shareItems.isNotEmpty()
    }


}
