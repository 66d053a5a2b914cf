/*
 * Drives password and SMS-code login plus SMS sending by turning each call into a value on a
 * private trigger LiveData, which switchMap passes to AccountRepository. A login request first
 * sets the shared pageLiveData to OPEN_DIALOG. When a result arrives, its state is copied back to
 * pageLiveData and only its data reaches the public result LiveData. As LiveData transformations,
 * the repository calls run only while the result LiveData has an active observer, and switchMap
 * follows only the latest request.
 */
package com.zenletia.galtabex.account.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.login.AccountRepository
import com.zenletia.galtabex.login.LoginParams

class LoginViewModel : BaseViewModel(){
    val loginResultLiveData : LiveData<String?>
    private val repository : AccountRepository = AccountRepository()
    private val loginByPasswordActionLiveData: MutableLiveData<LoginParams> = MutableLiveData()
    init {
        // Both login methods post to this one trigger: a null smsCode selects password login, and
        // a missing password is passed as an empty string.
        loginResultLiveData  = Transformations.switchMap(loginByPasswordActionLiveData) {
            pageLiveData.value = PageLiveData.OPEN_DIALOG
            if(it.smsCode == null) {
                repository.loginByPassword(it.phoneNumber,it.password ?: "",it.from)
            }else {
                repository.loginBySmsCode(it.phoneNumber,it.smsCode,it.from)
            }
        }.map{
            pageLiveData.value = it.state
            it.data
        }
    }
    private val sendSmsCodeActionLiveData: MutableLiveData<String> = MutableLiveData()
    val sendSmsCodeResultLiveData : LiveData<Boolean?>
    init {
        sendSmsCodeResultLiveData = Transformations.switchMap(sendSmsCodeActionLiveData){
            repository.sendSmsCode(it)
        }.map {
            pageLiveData.value = it.state
            it.data
        }
    }
    val switchPageLiveData :MutableLiveData<Boolean> = MutableLiveData()
    fun loginByPassword(phoneNumber:String,password:String) {

        // reg_from is read from the host intent on every call, and it is null when there is no
        // intent.
        loginByPasswordActionLiveData.value = LoginParams(phoneNumber, password,null,intent?.getStringExtra("reg_from"))
    }

    fun loginBySmsCode(phoneNumber:String,smsCode : String) {
        loginByPasswordActionLiveData.value = LoginParams(phoneNumber, null,smsCode,intent?.getStringExtra("reg_from"))
    }

    fun sendSmsCode(phoneNumber: String) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        sendSmsCodeActionLiveData.value = phoneNumber
    }
    fun getTypeTrackerStr():String {
        // Returns "1" only when the value is exactly false, so both true and a never-set value
        // give "0".
        return if(switchPageLiveData.value ==false) "1" else "0"
    }

    fun switchPageState(isPhoneNumber:Boolean? = null) {
        if(isPhoneNumber== null) {
            // An unset value counts as false, so the first toggle yields true.
            switchPageLiveData.value = ! (switchPageLiveData.value?:false)
        }else {
            switchPageLiveData.value = isPhoneNumber
        }
    }
}
