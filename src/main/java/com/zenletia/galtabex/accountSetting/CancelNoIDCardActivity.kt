/*
 * Shows the account-cancellation result screen and wipes the departing user's local data. As soon
 * as delayed init runs, it hands ClearDbTask to RxUtils. The task's provide step deletes the
 * user's rows through five DAOs, and its success step logs out. The back key and the toolbar back
 * button are both disabled, so the result button, which opens the main mall tab, is the only way
 * off this screen.
 */
package com.zenletia.galtabex.accountSetting

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.R
import com.zenletia.galtabex.database.AppDatabase
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.util.AppUtils
import com.zenletia.galtabex.util.RxUtils

class CancelNoIDCardActivity : AbsGaltaBexActivity<NullViewModel>() {

    override fun isAutoObservePageLiveData() = false

    override fun getViewModelClazz() = NullViewModel::class.java

    override fun getContentId(): Int {
        return R.layout.activity_activity_cancle_no_idcard_layout
    }

    override fun getTitleStr(): String? {
        return "注销结果"
    }

    /**
     * Clearing starts before the button is wired, so it runs whether or not the user ever taps the
     * button.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        clearDb()
        val cancelSuccessBtn = findViewById<TextView>(R.id.cancel_success_tv)
        cancelSuccessBtn.setFilterClickListener {
            AppUtils.openMainTab(this@CancelNoIDCardActivity, R.id.mallTab)
        }
        // The ?. skips hiding when the shell layout has no back button.
        rootViewGroup.findViewById<View>(com.galtabex.shell.R.id.bar_back_btn)?.setViewGone()
    }

    /**
     * Returning true consumes only KEYCODE_BACK; every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 屏蔽返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    // 清除当前用户的本地数据，完成后退出登录
    private class ClearDbTask : RxUtils.EmptyResultCallback<Boolean>() {
        override fun provide(): Boolean {
            AppDatabase.instance.getFollowStarDao().deleteByUid(UserSession.getLocalUid())
            AppDatabase.instance.getCourseDao().deleteAllCourses(UserSession.getLocalUid())
            AppDatabase.instance.getLessonCacheDao().deleteAllLessons(UserSession.getLocalUid())
            AppDatabase.instance.getDataPacketDao().deleteAllPackets(UserSession.getLocalUid())
            AppDatabase.instance.getDataPartDao().deleteAllParts(UserSession.getLocalUid())
            return true
        }

        /**
         * Logout happens only here, after all five deletes in provide have returned, so each
         * delete reads the local uid before the logout call.
         */
        override fun onSuccess(data: Boolean?) {
            super.onSuccess(data)
            LoginManager.getInstance().logout()
        }
    }

    private fun clearDb() {
        RxUtils.subscribeCallback(ClearDbTask())
    }
}
