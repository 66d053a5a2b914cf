/*
 * Shows a refund-success confirmation dialog on the current activity, with set title, content and
 * confirm texts and the cancel button hidden. Returns a LiveData that receives 1 when confirm is
 * clicked. Either click clears the stored dialog, so the next call builds a new one.
 */
package com.zenletia.galtabex.order.ui

import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog

class ReturnSuccessDialogUtils {

    private var returnSuccessDialog: CommonConfirmTipDialog? = null

    /**
     * Each call creates a new LiveData, while the dialog is reused only if no click has cleared
     * it. Title, content and button texts are set after show, on every call.
     */
    fun showReturnSuccessDialog(): MutableLiveData<Int> {
        var confirmBtnClickLiveData = MutableLiveData<Int>()
        if (returnSuccessDialog == null) {
            returnSuccessDialog = CommonConfirmTipDialog(ActivityHolder.currentActivity())
        }
        returnSuccessDialog?.show()
        returnSuccessDialog?.setTitle(R.color.black, R.string.acty_myorder_refund_money_success, 18)
        returnSuccessDialog?.setContent(R.color.gray_70, R.string.my_class_dialog_return_success_content)
        returnSuccessDialog?.setConfirmTxt(R.color.dialog_cancle_bule, R.string.i_got_it)
        returnSuccessDialog?.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        returnSuccessDialog?.dissmissCancelBtn()
        returnSuccessDialog?.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun cancleClick() {
                returnSuccessDialog = null
            }

            override fun confirmClick() {
                returnSuccessDialog = null
                confirmBtnClickLiveData.value = 1
            }
        })
        return confirmBtnClickLiveData
    }
}
