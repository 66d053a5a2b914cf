/*
 * Handles a finished address deletion: it reloads the list and clears returnExpress when the
 * deleted id matches the current address.
 */
package com.zenletia.galtabex.account.adress.manager

import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.showSuccess
import com.zenletia.galtabex.account.adress.Express

internal class GoodsAddressDeleteObserver(private val viewModel: GoodsAddressManagerViewModel, private val fragment: GoodsAddressManagerListFragment) : Observer<String?> {

    override fun onChanged(t: String?) {
        viewModel.getAddressList()
        if (t != null && t == fragment.viewModel.getAddress()?.id) {
            viewModel.returnExpress = Express()
        }
        // Runs after the reload request is made, whether or not the id matched.
        fragment.requireActivity().showSuccess("删除成功")
    }
}
