/*
 * Supplies the major-specific pieces of ProfileAbstractSearchFragment. Typed text goes to
 * viewModel.searchMajor, and results come from viewModel.majorLiveData passed through
 * MajorListMapper. Picking an item shows a loading dialog, then forwards the name and code to
 * viewModel.onSelectMajor and returns its LiveData.
 */
package com.zenletia.galtabex.profile.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.showKCLoadingDialog
import com.zenletia.galtabex.profile.model.IdNameHolder

//选择专业界面
class MajorSearchFragment : ProfileAbstractSearchFragment() {

    override val searchBoxHint: String = "请输入您所学的专业名称"
    override val title: String = "选择专业"

    companion object {

        fun newInstance(initSearchText: String?): MajorSearchFragment {
            return MajorSearchFragment().apply {
                // With null text no arguments Bundle is set, so "INIT_SEARCH_TEXT" exists only for
                // a real value.
                if (initSearchText != null) {
                    arguments = Bundle().apply {
                        putString("INIT_SEARCH_TEXT", initSearchText)
                    }
                }
            }
        }
    }

    override fun onSearch(input: String) {
        viewModel.searchMajor(input)
    }

    override fun updateTextUI(value: String) {
        viewModel.updateTextUI(majorName = value)
    }

    override fun getDataSource(): LiveData<List<IdNameHolder>> {
        // MajorListMapper returns its input unchanged, so the cast only retypes the major list as
        // IdNameHolder items.
        return Transformations.map(viewModel.majorLiveData, MajorListMapper) as LiveData<List<IdNameHolder>>
    }

    override fun onSelectItem(majorName: String, majorCode: String): LiveData<Boolean> {
        // The dialog appears only while attached to an activity, but the selection call runs
        // either way.
        activity?.showKCLoadingDialog()
        return viewModel.onSelectMajor(majorName, majorCode)
    }
}
