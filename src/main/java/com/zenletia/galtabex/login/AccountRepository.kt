/*
 * Wraps the account endpoints of a Retrofit service and turns each callback result into a fresh
 * LiveData holding a DataWrap in the CLOSE_DIALOG state. Password login, code login with a
 * password, and password reset all go through loginRequest. On success it saves the returned user
 * before posting null; on failure it posts the server's message. Passwords leave the device only
 * as their MD5 hex string. Each returned LiveData is set when its request finishes.
 */
package com.zenletia.galtabex.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.account.model.bean.User
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.util.AppPrefs
import io.reactivex.Observable

/**
 * Login, SMS codes, registration and password reset. A login result carries null on success (the
 * user is stored in AppPrefs first) or the server's message on failure; an SMS code result
 * carries true once the code is sent.
 */
class AccountRepository {

    /**
     * The service is created on the first request and then reused by every later call.
     */
    private val accountApi: ApiService.AccountApi by lazy {
        RequestHelper.getRetrofit().create(ApiService.AccountApi::class.java)
    }

    fun loginByPassword(phoneNumber: String, password: String, from: String?): LiveData<DataWrap<String?>> =
        loginRequest { accountApi.loginByPassword(phoneNumber, AppUtils.md5Hex(password), from) }

    fun loginBySmsCode(phoneNumber: String, smsCode: String, from: String?): LiveData<DataWrap<String?>> =
        loginRequest { accountApi.login(phoneNumber, smsCode, from) }

    /**
     * Registration by phone and SMS code. Without a password the code login registers an unknown
     * phone; with one the register call sets it.
     */
    fun register(phoneNumber: String, smsCode: String, from: String?, password: String? = null): LiveData<DataWrap<String?>> =
        if (password == null) {
            loginBySmsCode(phoneNumber, smsCode, from)
        } else {
            // The same hash fills both password arguments of the register call.
            loginRequest {
                val md5 = AppUtils.md5Hex(password)
                accountApi.register(phoneNumber, md5, md5, smsCode, from)
            }
        }

    fun resetPassword(phoneNumber: String, smsCode: String, password: String): LiveData<DataWrap<String?>> =
        loginRequest {
            val md5 = AppUtils.md5Hex(password)
            // As in register, one hash is passed as both the new password and its confirmation.
            accountApi.resetPassword(phoneNumber, smsCode, md5, md5)
        }

    fun sendSmsCode(phoneNumber: String): LiveData<DataWrap<Boolean?>> {
        val result = MutableLiveData<DataWrap<Boolean?>>()
        // A success posts true even when the message body is null. A failure posts false with an
        // Exception that carries the server's message.
        BaseRequestHelper.sendRequestWithListener(accountApi.getVerifyCode(mapOf("phone" to phoneNumber)),
            object : ResultCallback<Message> {
                override fun onSuccess(data: Message?) {
                    result.value = DataWrap(PageLiveData.CLOSE_DIALOG, true)
                }

                override fun onFail(code: Int, errorMsg: String?) {
                    result.value = DataWrap(PageLiveData.CLOSE_DIALOG, false, Exception(errorMsg))
                }
            })
        return result
    }

    /**
     * This is the same request as sendSmsCode.
     */
    fun sendVerifyCode(phoneNumber: String) = sendSmsCode(phoneNumber)

    /**
     * The Observable is built only here, when request() is invoked. That keeps the hashing and the
     * API call inside the same callback flow.
     */
    private fun <U : User> loginRequest(request: () -> Observable<BaseApi<U>>): LiveData<DataWrap<String?>> {
        val result = MutableLiveData<DataWrap<String?>>()
        BaseRequestHelper.sendRequestWithListener(request(), object : ResultCallback<U> {
            override fun onSuccess(data: U?) {
                // A success without a user body stores nothing and posts "" rather than null.
                if (data == null) {
                    result.value = DataWrap(PageLiveData.CLOSE_DIALOG, "")
                    return
                }
                // The user is stored before null is posted, so observers that react to the login
                // already see the new account in AppPrefs.
                AppPrefs.saveLoginInfo(UserSession.getLocalUid(), data.uid, data.nickName, data.phone, data.token, data.isAutoReg)
                AppPrefs.putAppString("login_avatarUrl", data.avatarUrl)
                AppPrefs.setLoginNeedPassword(data.needSetPassword)
                // isAutoReg is turned into a boolean: only the value 1 counts as an automatic
                // registration.
                UserSession.postLoginStatus(data.isAutoReg == 1)
                result.value = DataWrap(PageLiveData.CLOSE_DIALOG, null)
            }

            override fun onFail(code: Int, errorMsg: String?) {
                // A null message becomes "", so a failure never posts the null that signals
                // success.
                result.value = DataWrap(PageLiveData.CLOSE_DIALOG, errorMsg ?: "")
            }
        })
        return result
    }
}
