/*
 * Drives the password-reset screen. Each call to sendSmsCode or resetPassword pushes a trigger
 * value into a private action LiveData, and switchMap turns that value into a repository request.
 * Then map copies the request's state into pageLiveData and exposes only its data. Requests run
 * only while the UI observes the matching result LiveData.
 */
package com.zenletia.galtabex.account.login.reset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.login.AccountRepository
import com.zenletia.galtabex.login.LoginParams

class ResetPasswordViewModel : BaseViewModel() {

    private val repository: AccountRepository = AccountRepository()
    //重置密码
    private val resetPasswordActionLiveData = MutableLiveData<LoginParams>()
    val resetPasswordResultLiveData =
        Transformations.map(Transformations.switchMap(resetPasswordActionLiveData) {
            // This runs when the trigger changes, so the dialog opens here and not in
            // resetPassword. A null code or password is sent as an empty string.
            pageLiveData.value = PageLiveData.OPEN_DIALOG
            repository.resetPassword(it.phoneNumber, it.smsCode ?: "", it.password ?: "")
        }) {
            pageLiveData.value = it.state
            it.data
        }
    //发送验证码
    private val sendSmsCodeActionLiveData = MutableLiveData<String>()
    val sendSmsCodeResultLiveData = Transformations.map(Transformations.switchMap(sendSmsCodeActionLiveData) {
        repository.sendSmsCode(it)
    }) {
        pageLiveData.value = it.state
        it.data
    }

    fun sendSmsCode(phoneNumber: String) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        sendSmsCodeActionLiveData.value = phoneNumber
    }

    fun resetPassword(phoneNumber: String, password: String, smsCode: String) {
        resetPasswordActionLiveData.setValue(
            LoginParams(
                phoneNumber,
                password,
                smsCode,
                intent?.getStringExtra("reg_from")
            )
        )
    }

}
