/*
 * Shows one level of a province, city or area picker, chosen by the "KEY_INDEX" argument, using
 * EditAddressViewModel as the source of lists and selections. In delayInit it builds the adapter
 * with the stored choice for its level, attaches it and loads that level's string list from
 * addressUtil. Choosing a province reinitialises tabs 1 and 2 before storing the index, and
 * choosing a city reinitialises tab 2. Choosing an area stores it and closes the parent dialog.
 */
package com.zenletia.galtabex.account.adress.dialog

import android.os.Bundle
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.account.adress.EditAddressViewModel

class AddressListFragment : AbsListFragment<EditAddressViewModel>() {

    private var listAdapter: AddressListAdapter? = null

    // 0 = province, 1 = city, anything else = area
    private val mType: Int by lazy {
        // Missing arguments give -1, which falls into the area branch, as does any value other
        // than 0 or 1.
        arguments?.getInt("KEY_INDEX") ?: -1
    }

    private fun getAddressList(): ArrayList<String> {
        val addressUtil = viewModel.addressUtil
        return when (mType) {
            0 -> addressUtil.getProvinceStrList()
            1 -> addressUtil.getCityStrList()
            else -> addressUtil.getAreaStrList()
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val chooseIndex = viewModel.getAddressChooseIndex(mType)
        // The lambda receives the tapped position, and mType picks which selection in the view
        // model it updates.
        listAdapter = AddressListAdapter(getRecyclerView(), this, chooseIndex) {
            when (mType) {
                0 -> {
                    viewModel.initTabStrList(1)
                    viewModel.initTabStrList(2)
                    viewModel.setProvinceIndex(it)
                }
                1 -> {
                    viewModel.initTabStrList(2)
                    viewModel.setCityIndex(it)
                }
                else -> {
                    viewModel.setAreaIndex(it)
                    // The safe cast leaves the dialog open when this fragment is not hosted by a
                    // ChooseAddressDialogFragment.
                    val dialog = parentFragment as? ChooseAddressDialogFragment
                    dialog?.dismiss()
                }
            }
        }
        getRecyclerView().adapter = listAdapter
        // The adapter is attached before its data is loaded, so the list appears with the initial
        // choice already set.
        listAdapter?.resetBindingDatas(getAddressList())
    }

    fun initAdapterChoose() {
        // This clears the selection without notifying the adapter, so rows already on screen keep
        // their mark until they are rebound.
        listAdapter?.chooseIndex = -1
    }

    override fun createViewModel(): EditAddressViewModel {
        return createFragmentActivityViewModel(EditAddressViewModel::class.java)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
