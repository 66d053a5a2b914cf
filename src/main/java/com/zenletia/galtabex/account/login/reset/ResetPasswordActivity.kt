/*
 * Hosts the reset-password screen: it adds ResetPasswordFragment and observes the shared
 * ResetPasswordViewModel for the outcome. A null result means success: it shows a success message,
 * sets RESULT_OK, logs an analytics event and finishes. Any other value is shown as the error.
 * Every outcome is tracked as a click event with a status flag. A page-view event is bracketed by
 * onStart and onStop.
 */
package com.zenletia.galtabex.account.login.reset

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

class ResetPasswordActivity : AccountGaltaBexActivity<ResetPasswordViewModel>() ,PageInfoProvider{


    private val pageInfo = PageInfo("retrievePasswordPage", "找回密码")

    override fun pageInfo(): PageInfo {
        return pageInfo
    }



    ///重置密码上报
    private fun trackerRestPasswordClick(errorMsg : String?){
        // status is "1" when errorMsg is null (success) and "0" for any error message.
        val p = hashMapOf(
                "status" to if(errorMsg == null) "1" else "0"
        )
        EventTracker.trackEvent(pageInfo, AppEvent.resetPasswordClick,p)
    }

    private fun observeData(){
        // The observed value is an error message, not a success flag, so null is the success case.
        viewModel.resetPasswordResultLiveData.observe(this, Observer {errorMsg ->
            trackerRestPasswordClick(errorMsg)
            if(errorMsg == null){
                showSuccess("重置成功")
                setResult(Activity.RESULT_OK)
                onUmengEvent("PersonalCenter_ModifyPassWord_ModifyPassWordSuccess")
                finish()
            }else{
                showError(errorMsg)
            }
        })
    }



    override fun getViewModelClazz(): Class<ResetPasswordViewModel> {
        return ResetPasswordViewModel::class.java
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setTitle("重设密码")
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.tab_fragment_content, ResetPasswordFragment())
                    .commit()
        }

        showContentPage()
        // The fragment gets this same view model instance, so results it triggers arrive here.
        observeData()
    }

    // 页面埋点 - 页面事件对象
    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.retrievePasswordPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.retrievePasswordPageview)
    }

}
