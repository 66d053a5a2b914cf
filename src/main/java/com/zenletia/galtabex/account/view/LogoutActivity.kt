/*
 * Shows a blocking dialog with the message passed in the "date" extra, once the account has been
 * cancelled. Cancel sends the user to the main tab passing the mall tab id. Re-login opens
 * LoginActivity under REQUEST_CODE. Whatever that screen returns, onActivityResult then takes the
 * same main-tab route and closes this activity.
 */
package com.zenletia.galtabex.account.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog

/**
 * desc: 账号被注销后的退出页
 */
class LogoutActivity : Activity() {

    companion object {

        private const val REQUEST_CODE = 0
        /**
         * Builds the intent from the given context and stores the message under the "date" key
         * that onCreate reads back.
         */
        fun start(context: Context, logoutMsg: String) {
            val intent = Intent(context, LogoutActivity::class.java)
            intent.putExtra("date", logoutMsg)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so a login that is backed out of ends here exactly
        // like a successful one.
        if (requestCode == REQUEST_CODE) {
            AppUtils.showMainTab(this, R.id.mallTab)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acty_logout)
        val date = intent.getStringExtra("date")

        val dialog = CommonConfirmTipDialog(this)
        dialog.show()
        dialog.setTitle(date)
        dialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        dialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.re_login)
        // With outside touches and back presses both disabled, the two buttons are the only way
        // out of the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun cancleClick() {
                AppUtils.showMainTab(this@LogoutActivity, R.id.mallTab)
                finish()
            }

            override fun confirmClick() {
                AppUtils.startActivityForResultWithBundle(this@LogoutActivity, LoginActivity::class.java, Bundle(), REQUEST_CODE)
            }
        })

    }

}
