/*
 * Reset-password form with phone, SMS code, new password and a confirmation field. It uses the
 * activity-scoped ResetPasswordViewModel, so the hosting activity handles the reset result. The
 * button is enabled only while all four fields are non-empty. A click then runs checkAll and calls
 * resetPassword only if every check passes. Code requests go through sendSmsCodeCallback, and a
 * true send result starts the resend countdown.
 */
package com.zenletia.galtabex.account.login.reset

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexFragment
import kotlinx.android.synthetic.main.frag_reset_layout.*

class ResetPasswordFragment : AccountGaltaBexFragment<ResetPasswordViewModel>() {

    override fun getContentId(): Int = R.layout.frag_reset_layout

    override fun createViewModel(): ResetPasswordViewModel =
       createFragmentActivityViewModel(ResetPasswordViewModel::class.java)


    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        initView()
        // Only an exact true starts the countdown, so a null or false result leaves the send
        // control as it is.
        viewModel.sendSmsCodeResultLiveData.observe(this, Observer {success->
            if(success == true){
                startCountDown()
            }
        })
    }


    // Checks run in a fixed order (network, code, password, confirmation, phone) and stop at the
    // first failure, so only that field reports a problem. The phone check's result is returned
    // last.
    private fun checkAll(): Boolean {
        return if (checkNet().not() ) {
            false
        } else if(!checkSmsCode()) {
            false
        } else if(!checkPassword()) {
            false
        }else if(!checkReset()){
            false
        }else{
            checkPhone()
        }
    }


    // For example, "abc123" against "abc124" fails. The field then shows the mismatch message and
    // gets focus, and the click sends nothing.
    private fun checkReset(): Boolean {

        val password = et_password.text.toString()
        val reset = et_reset.text.toString()
        return if (password == reset) {
            true
        } else {
            tv_resetDesc.text = "密码输入不一致,请重新输入"
            et_reset.requestFocus()
            false
        }
    }


    // Only emptiness matters here, for enabling the button. A mismatch is caught later by
    // checkReset on click.
    private fun checkResetStr(): Boolean {
        return et_reset.text.toString().isNotEmpty()
    }

    private fun initView(){
        initSmsCodeView()
        initPasswordView()
        rl_smsCode.setBackgroundResource(R.color.white)
        rl_password.setBackgroundResource(R.color.white)
        line_sms_bottom.setViewVisibleOrGone(true)
        line_password_bottom.setViewVisibleOrGone(true)

        loginButton.setOnClickListener{
            if(!checkAll()){
                return@setOnClickListener
            }
            val phoneNumber = phoneStr
            val password = et_password.text.toString()
            val smsCode = smsCodeEditText.text.toString()
            viewModel.resetPassword(phoneNumber,password,smsCode)
        }


        // Any edit clears a stale mismatch message and recomputes the button state. The clear icon
        // is shown only when there is text and the field has focus.
        et_reset.addTextChangedListener {
            iv_clearReset.visibleElseInvisible(it.isNotEmpty() && et_reset.hasFocus())
            tv_resetDesc.text = ""
            checkLoginButtonState()
        }

        iv_clearReset.setOnClickListener {

            et_reset.setText(null)

        }


        addHideEditTextEvent(et_reset)
    }




    override fun checkLoginButtonState() {
        loginButton.isEnabled = checkPhoneStr() && checkSmsCodeStr() && checkPasswordStr() && checkResetStr()

    }


    // The code argument is not used. The request always uses the phone number currently in
    // phoneStr.
    override fun sendSmsCodeCallback(code: String) {
        viewModel.sendSmsCode(phoneStr)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


}
