/*
 * Hosts phone-number registration by placing a RegisterFragment in the content container and
 * observing the RegisterViewModel's result. A null result means success: it sets RESULT_OK,
 * records the signup and login events and finishes. A non-null result is an error message to show.
 * The launch extras carry the registration source and whether a coupon dialog may follow, and
 * onDestroy shows that dialog only when the flag is set and registration was marked successful.
 * onStart and onStop bracket page-view tracking for the signup page.
 */
package com.zenletia.galtabex.account.login.register

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexActivity
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 手机号注册
 */
class RegisterActivity : AccountGaltaBexActivity<RegisterViewModel>(),PageInfoProvider {

    companion object {
        const val EXTRA_IS_LOAD_COUPON = "KEY_IS_LOAD_COUPON"

        /**
         * The extras are put in a bundle and the activity is started for a result with
         * requestCode, which defaults to 0. reg_from is the same key LoginViewModel reads as the
         * registration source.
         */
        fun start(activity: Activity, isLoadCoupon : Boolean = false,regFrom:String,requestCode:Int = 0) {
            val bundle = Bundle()
            bundle.putString("reg_from",regFrom)
            bundle.putBoolean(EXTRA_IS_LOAD_COUPON, isLoadCoupon)
            AppUtils.startActivityForResultWithBundle(activity, RegisterActivity::class.java, bundle, requestCode)
        }
    }


    var isRegisterSuccess = false
    private val pageInfo = PageInfo("signupPage", "注册")
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setTitle("注册")
        //防止横竖屏切换重复添加fragment
        if(savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.tab_fragment_content, RegisterFragment())
                .commit()
        }
        showContentPage()
        observeData()
    }
    private fun observeData() {
        viewModel.registerResultLiveData.observe(this,Observer{
            if(it == null) {
                // isRegisterSuccess, and with it the coupon dialog in onDestroy, depends on the
                // auto-register value being "1". The result code and events below are recorded
                // either way.
                if("1" == UserSession.getAutoRegister()) {
                    isRegisterSuccess = true
                    showSuccess("注册成功")
                }
                setResult(Activity.RESULT_OK)
                onUmengEvent("Register_register_Success")
                val info = PageInfo()
                EventTracker.trackEvent(info, AppEvent.signupSuccess, null)
                EventTracker.trackEvent(info, AppEvent.loginSuccess,buildParams(type="0"))
                finish()
            }else {
                showError(it)
            }
        })
    }
    /**
     * Lazy, so the intent extra is read only once, on first use, and defaults to false when it is
     * absent.
     */
    private val loadCouponDelegate = lazy {
        intent.getBooleanExtra(EXTRA_IS_LOAD_COUPON, false)
    }
    private fun isLoadCoupon(): Boolean {
        return loadCouponDelegate.value
    }

    override fun getViewModelClazz(): Class<RegisterViewModel> {
        return RegisterViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isLoadCoupon() && isRegisterSuccess) {
            //显示优惠券弹窗
            KcRegisterGiftDialog.verifyShowDialog()
        }
    }
    /**
     * 页面统计注册页始终为注册
     */
    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this,AppEvent.signupPageview)
    }
    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this,AppEvent.signupPageview)
    }
    override fun pageInfo(): PageInfo {
        return pageInfo
    }
}
