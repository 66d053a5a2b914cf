/*
 * Shows the account's binding state text and toggles the binding from one row. The LiveData
 * returned by loadUserInfo fills the state text. The click handler reads AppPrefs.isBindWechat to
 * choose between unbinding through WXBindManager and opening BindWechatDialog, and both paths call
 * loadUserInfo again when they finish.
 */
package com.zenletia.galtabex.accountSetting

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.AppPrefs

/**
 * The account page: shows whether WeChat is bound, and binds (SMS code, then WeChat auth) or
 * unbinds it from the WeChat row.
 */
class AccountSettingActivity : AbsGaltaBexActivity<AccountSettingViewModel>() {

    override fun getViewModelClazz() = AccountSettingViewModel::class.java

    override fun getContentId(): Int {
        return R.layout.activity_account_setting
    }

    override fun getTitleStr(): String? {
        return "账号设置"
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val stateView = findViewById<TextView>(R.id.wechat_bind_state_tv)
        viewModel.loadUserInfo(this).observe(this, Observer { stateView.text = it })
        findViewById<TextView>(R.id.wechat_bind_tv).setFilterClickListener {
            if (AppPrefs.isBindWechat()) {
                // Only a SUCCESS response reloads the user info; on any other state the shown text
                // stays as it was.
                WXBindManager.unbindWechat { if (it == WXBindManager.ResponseState.SUCCESS) viewModel.loadUserInfo(this) }
            } else {
                BindWechatDialog(this) { viewModel.loadUserInfo(this) }.show()
            }
        }
    }
}
