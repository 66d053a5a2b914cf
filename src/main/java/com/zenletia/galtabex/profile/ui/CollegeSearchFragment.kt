/*
 * Supplies the college-specific pieces of ProfileAbstractSearchFragment. Typed text goes to
 * viewModel.searchCollege, and results come from viewModel.collegesLiveData passed through
 * IdentityListMapper. Picking an item shows a loading dialog, then hands the name and code to
 * viewModel.onSelectCollege and returns that LiveData.
 */
package com.zenletia.galtabex.profile.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.showKCLoadingDialog
import com.zenletia.galtabex.profile.model.IdNameHolder

//选择院校界面
class CollegeSearchFragment : ProfileAbstractSearchFragment() {

    override val searchBoxHint: String = "请输入就读/毕业院校名称"
    override val title: String = "选择院校"

    companion object {
        fun newInstance(initSearchText: String?): CollegeSearchFragment {
            return CollegeSearchFragment().apply {
                // With null text no arguments Bundle is set, so "INIT_SEARCH_TEXT" is present only
                // for a real value.
                if (initSearchText != null) {
                    arguments = Bundle().apply {
                        putString("INIT_SEARCH_TEXT", initSearchText)
                    }
                }
            }
        }
    }

    override fun onSearch(input: String) {
        viewModel.searchCollege(input)
    }

    override fun updateTextUI(value: String) {
        viewModel.updateTextUI(college = value)
    }

    override fun getDataSource(): LiveData<List<IdNameHolder>> {
        // IdentityListMapper returns its input unchanged, so the cast only retypes the college
        // list as IdNameHolder items.
        return Transformations.map(viewModel.collegesLiveData, IdentityListMapper) as LiveData<List<IdNameHolder>>
    }

    override fun onSelectItem(collegeName: String, code: String): LiveData<Boolean> {
        // The dialog appears only while attached to an activity, but the selection call runs
        // either way.
        activity?.showKCLoadingDialog()
        return viewModel.onSelectCollege(collegeName, code)
    }
}
