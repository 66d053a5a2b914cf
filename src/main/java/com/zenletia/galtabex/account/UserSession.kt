/*
 * Reports login state from the common session's token and clears local session data on logout.
 */
package com.zenletia.galtabex.account

import com.galtabex.library.qbank.constant.BankConstants
import com.zenletia.common.handler.UserSession as CommonUserSession
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.util.AppPrefs

object UserSession {

    @JvmStatic
    fun getInstance() = this

    val isLoggedIn: Boolean
        get() {
            val loginToken = CommonUserSession.getLoginToken()
            // A null or empty token counts as logged out.
            return !(loginToken.isNullOrEmpty())
        }

    /**
     * Clears download, preference, login and question-bank state together.
     */
    fun clearSession() {
        DownloadFileUtils.refreshDownloadingCount()
        AppPrefs.logout()
        CommonUserSession.refreshLoginStatus()
        //题库数据清除
        BankConstants.logout()
    }
}
