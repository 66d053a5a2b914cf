/*
 * Sends SMS verification codes and registers accounts. Each public call pushes a request into a
 * private MutableLiveData, and switchMap turns it into a repository call. The result is mapped to
 * its data, and its state is written into pageLiveData as a side effect. The chain runs only while
 * something observes the result LiveData.
 */
package com.zenletia.galtabex.account.login.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.login.AccountRepository
import com.zenletia.galtabex.login.LoginParams

class RegisterViewModel : BaseViewModel() {


    private val repository = AccountRepository()

    ///验证码获取
    private val sendSmsCodeActionLiveData = MutableLiveData<String>()
    /**
     * switchMap drops the previous repository source when a new number arrives, so only the latest
     * request's result reaches observers.
     */
    val sendSmsCodeResultLiveData = sendSmsCodeActionLiveData.switchMap {
        repository.sendSmsCode(it)
    }.map {
        // Each emitted result replaces the OPEN_DIALOG state set by the caller with the
        // repository's own state.
        pageLiveData.value = it.state
        it.data
    }


    fun sendSmsCode(phoneNumber:String) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        sendSmsCodeActionLiveData.value = phoneNumber
    }

    //注册
    private val registerActionLiveData = MutableLiveData<LoginParams>()
    val registerResultLiveData = registerActionLiveData.switchMap {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        // A null smsCode is sent as an empty string.
        repository.register(it.phoneNumber, it.smsCode?:"",it.from, it.password)
    }.map {
        pageLiveData.value = it.state
        it.data
    }

    fun register(phoneNumber: String, smsCode: String) {
        // This overload sends no password. reg_from is read from the intent extra and is null when
        // there is no intent or no such extra.
        registerActionLiveData.value = LoginParams(phoneNumber, null, smsCode, intent?.getStringExtra("reg_from"))
    }

    /**
     * Registration with a password (the full register screen).
     */
    fun register(phoneNumber: String, password: String, smsCode: String) {
        registerActionLiveData.value = LoginParams(phoneNumber, password, smsCode, intent?.getStringExtra("reg_from"))
    }


}
