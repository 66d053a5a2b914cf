/*
 * Collects a phone number and an SMS code for registration, with the phone field prefilled from
 * the last login phone in AppPrefs. The button is enabled only while the phone and code pass their
 * checks. A click then re-validates, requires the agreement checkbox and hands both values to
 * RegisterViewModel.register. Code sending goes through the view model, and a true send result
 * starts the countdown.
 */
package com.zenletia.galtabex.account.login.register

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexFragment
import com.zenletia.galtabex.account.login.SecretRuleBinder
import com.zenletia.galtabex.util.AppPrefs

class RegisterFragment : AccountGaltaBexFragment<RegisterViewModel>() {
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        initSmsCodeView()
        requireView().findViewById<EditText>(R.id.phoneNumberEditText).setText(AppPrefs.getLoginPhone())
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            // checkAll short-circuits, so the network check runs only after the phone and code are
            // valid.
            if(!checkAll()) return@setOnClickListener
            if(!requireView().findViewById<CheckBox>(R.id.login_secret_rule_cb).isChecked) {
                requireActivity().showError("请同意用户服务协议和隐私政策")
                return@setOnClickListener
            }
            //注册
            viewModel.register(phoneStr,requireView().findViewById<EditText>(R.id.smsCodeEditText).text.toString())
        }
        viewModel.sendSmsCodeResultLiveData.observe(this, Observer {
            it?.let {
                // A null or false result starts no countdown.
                if(it) {
                    startCountDown()
                }
            }
        })
        SecretRuleBinder.bind(requireView().findViewById<LinearLayout>(R.id.kc_secret_rule_ll)) {
            checkLoginButtonState()
        }
    }

    override fun checkLoginButtonState() {
        requireView().findViewById<Button>(R.id.loginButton).run {
            // The agreement checkbox does not affect this state and is checked only on click.
            isEnabled = checkPhoneStr() && checkSmsCodeStr()
        }
    }

    override fun createViewModel(): RegisterViewModel {
        // The activity observes registerResultLiveData, so it sees register calls made here only
        // when this returns the same instance the activity uses.
        return FragmentViewModels.createFragmentActivityViewModel(this, RegisterViewModel::class.java)
    }

    override fun getContentId(): Int {
        return R.layout.frag_register_layout
    }

    override fun sendSmsCodeCallback(code: String) {
        viewModel.sendSmsCode(code)
    }

    private fun checkAll() : Boolean {
        return checkPhone() && checkSmsCode() && checkNet()
    }
}
