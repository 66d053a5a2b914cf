package com.zenletia.common.login

import androidx.lifecycle.LiveData
import com.zenletia.common.handler.UserSession

/**
 * Where the app watches the login state: true while a login token is stored.
 */
object LoginStateCenter {

    fun loginStateLiveData(): LiveData<Boolean> = UserSession.getLoginStatus()
}
