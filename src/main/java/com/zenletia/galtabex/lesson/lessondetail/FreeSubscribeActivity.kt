/*
 * Hosts the free booking form fragment and reacts to the booking result from the view model.
 * delayInit registers the observer, sets the title and hint, and adds the form fragment. A
 * non-null result stores the returned token, starts downloads if allowed, refreshes the user, logs
 * analytics and shows a success dialog whose button returns RESULT_OK and finishes. onDestroy
 * dismisses that dialog and reloads the register gift when the result flagged auto registration.
 */
package com.zenletia.galtabex.lesson.lessondetail

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.umeng.analytics.MobclickAgent
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.AccountGaltaBexActivity
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.common.ui.widget.dialog.SubscribeSuccessDialog
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.EncryptedPrefs

class FreeSubscribeActivity : AccountGaltaBexActivity<FreeSubscribeViewModel>() {

    companion object {
        /**
         * The dialog is shown before it is returned, and outside taps do not cancel it, which
         * leaves the passed listener to handle the button.
         */
        fun createSubscribeDialog(activity: Activity, listener:()->Unit ) :SubscribeSuccessDialog {
             var dialog = SubscribeSuccessDialog(activity)
              dialog?.show()
          dialog?.setCanceledOnTouchOutside(false)
             dialog.setOnClickListener(listener)
            return dialog
        }
    }

    private fun observeData() {
        viewModel.sendSubscribeResultLiveData.observe(this@FreeSubscribeActivity,Observer {

            // This runs for every emission before the null check, so the content page comes back
            // even when the result is null.
            showContentPage()

            it?.apply {
                DownloadFileUtils.startDownloadIfAllowed()
                LoginManager.getInstance().fetchUserInfo(null)
                with(EncryptedPrefs) { putString("kc_token", token) }
                // The registered or unregistered event is posted 500 ms later through a handler
                // bound to this activity's lifecycle, after the immediate Success event.
                LifecycleHandler(lifecycle).postDelayed(
                    {
                        MobclickAgent.onEvent(KcApplicationDelegate.sApp.initLogger(), "HomePage_Book_BookSuccess",    if (AppPrefs.isLoginPasswordRequired() ) "Unregistered" else  "Registered")
                    }, 500)
                MobclickAgent.onEvent(KcApplicationDelegate.sApp.initLogger(), "HomePage_Book_BookSuccess", "Success")
                // isLoadCoupon becomes true only when isAutoRegister is exactly 1; any other value
                // leaves it false.
                isLoadCoupon = isAutoRegister == 1
                // The lambda reads the dialog field that is assigned here, so the button dismisses
                // this same dialog before setting RESULT_OK and finishing.
                dialog = createSubscribeDialog(this@FreeSubscribeActivity) {
                    dialog?.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }
    private var isLoadCoupon:Boolean=false
    var dialog: SubscribeSuccessDialog? = null

    open override fun pageInfo(): PageInfo {
        return PageInfo()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        observeData()

        showContentPage()

        setTitle("免费预约")

        setViewVisibleOrGone(findViewById<TextView>(R.id.tv_titleDesc),true)

        findViewById<TextView>(R.id.tv_titleDesc).text = "未注册过的手机号将注册为学途账号"

        // The fragment is added only when savedInstanceState is null; after recreation the
        // fragment manager restores the existing one, so no second copy is added.
        savedInstanceState ?: supportFragmentManager.let {
            it.beginTransaction().add(R.id.tab_fragment_content, FreeSubscribeFragment()).commit()
        }

    }

    override fun getViewModelClazz(): Class<FreeSubscribeViewModel> {
        return FreeSubscribeViewModel::class.java
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
       // The gift reload runs after super.onDestroy() and only if a successful result set
       // isLoadCoupon.
       if(isLoadCoupon)  KcRegisterGiftDialog.reloadRegisterGift()
    }
}
