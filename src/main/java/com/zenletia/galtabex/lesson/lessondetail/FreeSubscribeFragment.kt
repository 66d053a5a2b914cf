/*
 * The phone and SMS-code form for claiming a free course. delayInit wires the login button to send
 * the phone and code to the view model, but only after the phone, code and network checks all
 * pass. A true result from the SMS-code LiveData starts the countdown. The view model is created
 * in the host activity's scope, which is how it is shared with FreeSubscribeActivity.
 * checkLoginButtonState enables the button only while both fields pass their checks, and
 * sendSmsCodeCallback forwards code requests to the view model.
 */
package com.zenletia.galtabex.lesson.lessondetail

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexFragment

/**
 * 免费领课页的内容区：手机号与验证码，预约请求交给与 FreeSubscribeActivity 共用的 ViewModel
 */
class FreeSubscribeFragment : AccountGaltaBexFragment<FreeSubscribeViewModel>() {

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        initSmsCodeView()
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            if (!(checkPhone() && checkSmsCode() && checkNet())) return@setOnClickListener
            viewModel.sendSubscribeRequest(phoneStr, requireView().findViewById<EditText>(R.id.smsCodeEditText).text.toString())
        }
        viewModel.sendSmsCodeResultLiveData.observe(this, Observer {
            // A null or false result leaves the countdown untouched.
            if (it == true) startCountDown()
        })
    }

    override fun checkLoginButtonState() {
        requireView().findViewById<Button>(R.id.loginButton).isEnabled = checkPhoneStr() && checkSmsCodeStr()
    }

    override fun createViewModel(): FreeSubscribeViewModel =
        FragmentViewModels.createFragmentActivityViewModel(this, FreeSubscribeViewModel::class.java)

    override fun getContentId(): Int = R.layout.frag_free_subscribe_layout

    override fun sendSmsCodeCallback(phone: String) {
        viewModel.sendSmsCode(phone)
    }
}
