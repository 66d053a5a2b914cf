/*
 * When a default-address change reports back, this hides the activity's loading dialog and reloads
 * the address list so the new default appears.
 */
package com.zenletia.galtabex.account.adress.manager

import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog

internal class LoadCompleteObserver(private val viewModel: GoodsAddressManagerViewModel, private val fragment: GoodsAddressManagerListFragment) : Observer<String?> {
    override fun onChanged(t: String?) {
        fragment.requireActivity().dismissLoadingDialog()
        viewModel.getAddressList()
    }
}
