/*
 * Runs the splash screen: once storage permission is granted it starts view-model work and may
 * divert to a shell feature page, then either shows an ad with a countdown or moves on to the
 * guide or main tab. Control enters through onCreate's permission check or through delayInit, and
 * both lead into afterPermissionGranted. A denied permission leads to a non-cancelable dialog
 * whose close button kills the process. Every timed step is posted on viewModel.handler. adLock
 * limits the ad setup to one run, and the isFinishing check in gotoMain makes any later scheduled
 * navigation do nothing.
 */
package com.zenletia.galtabex.splash

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.GsonBuilder
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.common.model.bean.AdBean
import com.zenletia.galtabex.common.share.AddressUpdater
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.upgrade.NetworkChangeReceiver
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.shell.ShellManager
import com.zenletia.galtabex.shell.splash.ShellSplashActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildTrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import me.nereo.multi_image_selector.utils.PermissionPageUtils

class SplashActivity : AbsGaltaBexActivity<SplashViewModel>(), PageInfoProvider {
    /**
     * Built on first access, with the page name looked up from this activity's class.
     */
    private val pageInfoLazy by lazy {
        PageInfo().apply { pageName = PageNameRegistry.getPageName(this@SplashActivity.javaClass) }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoLazy
    }

    /**
     * Opens the guide when ObjectiveManager asks for it, and otherwise the main tab with the mall
     * tab selected, then finishes. Several posted runnables call this, but after the first
     * finish() the isFinishing check turns the later calls into no-ops.
     */
    private fun gotoMain() {
        if (isFinishing) return
        if (ObjectiveManager.checkShowGuide()) {
            AppUtils.startActivity(this, GuideActivity::class.java)
        } else {
            AppUtils.showMainTab(this, R.id.mallTab)
        }
        finish()

    }

    companion object {
        /**
         * The countdown starts at SECONDS_COUNT and ticks every DELAY_MILLIS, so with 3 and 1000
         * the ad's final navigation is posted for 3 * 1000 + 100 = 3100 ms.
         */
        const val SECONDS_COUNT = 3
        const val DELAY_MILLIS = 1000

        fun checkAddress(context: Context) {
            AddressUpdater.checkAddress(context)
        }
    }

    /**
     * Set by the first displayAd call so that another LiveData emission or a second
     * afterPermissionGranted run cannot start a second countdown.
     */
    private var adLock = false

    /**
     * Kept as a single instance so the click handlers can cancel exactly this callback with
     * removeCallbacks.
     */
    private val adtoMainRunnable = Runnable {
        gotoMain()
    }

    var mCurrSeconds = SECONDS_COUNT

    private fun setSeconds() {
        // Negative values are never written to the label.
        if (mCurrSeconds >= 0) {
            (findViewById<View>(R.id.splash_secends) as TextView).kcText(mCurrSeconds.toString())
        }
    }


    override fun getViewModelClazz(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }


    /**
     * The dialog's views are looked up only after show(), because the custom layout is inflated
     * when the dialog is shown.
     */
    private fun showRequestPermissionDialog() {
        val dialog = AlertDialog.Builder(this, R.style.CommonDialog)
                .setView(R.layout.request_permission_dialog_fragment_dialog)
                .setCancelable(false)
                .create()
        dialog.show()

        dialog.findViewById<ImageView>(R.id.closeDialogImageView)!!.setOnClickListener(ProcessKillClickListener)

        dialog.findViewById<Button>(R.id.requestPermissionButton)!!.setOnClickListener {
            dialog.dismiss()
            // The request code 32372 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this@SplashActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 32372)
        }
    }


    /**
     * In shell builds that should show the feature page, this hands off to ShellSplashActivity and
     * returns before any navigation or ad timers are scheduled.
     */
    private fun afterPermissionGranted() {
        viewModel.afterPermissionGranted()
        checkAddress(this)

        if (ToastHelper.isShellBuild()) {
            ShellManager.checkShowDownloadDilag()

            if (ShellManager.shouldShowShellFeaturePage()) {
                AppUtils.startActivity(this, ShellSplashActivity::class.java)
                finish()
                return
            }
        }

        // isNullOrEmpty treats missing ad info, a null URL and an empty URL alike, so any of these
        // sends the user on after 1000 ms.
        viewModel.handler.postDelayed({
            // 已有广告了，就不做跳转了
            if (viewModel.getAdInfo()?.adUrl.isNullOrEmpty()) {
                gotoMain()
            }
        }, DELAY_MILLIS.toLong())

        // A bean with a non-null adUrl is displayed after a further 1000 ms. A null bean or a null
        // URL schedules gotoMain after 1000 ms instead.
        viewModel.adBeanLiveData.observe(this, Observer { bean ->
            if (bean != null && bean.adUrl != null) {
                viewModel.handler.postDelayed({
                    displayAd(bean)
                }, 1000)
            } else {
                delayGotoMain()
            }
        })
    }


    private fun checkNecessaryPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            afterPermissionGranted()
        } else {
            showRequestPermissionDialog()
        }
    }

    private fun delayGotoMain() {
        viewModel.handler.postDelayed({
            gotoMain()
        }, 1000)
    }

    override fun isAutoObservePageLiveData(): Boolean {
        return false
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return -1
            }

            override fun initBarView(view: View) {
            }
        }
    }

    /**
     * Records the app start and swaps the logo for the "xiaomi" channel before starting the
     * post-permission flow and wiring the ad and skip clicks.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        EventTracker.trackEvent(pageInfo(), AppEvent.appStart, buildTrackParams(type = "1"))

        if ("xiaomi" == UserSession.getChannel()) {
            findViewById<ImageView>(R.id.splash_logo)!!.setImageResource(R.drawable.img_splash_logo_xiaomi_first)
        }

        afterPermissionGranted()

        // Taps do nothing while the view model holds no ad info. Otherwise the 3100 ms navigation
        // is cancelled, the ad's action is serialized to JSON for MainActivity's intent, and
        // gotoMain launches the guide or main tab first. The intent is then started from whichever
        // activity ActivityHolder reports as current.
        findViewById<SimpleDraweeView>(R.id.splash_ad_image)!!.setFilterClickListener {
            viewModel.getAdInfo()?.let {
                onUmengEvent("Launch_Page_Advertisement_Click")
                viewModel.handler.removeCallbacks(adtoMainRunnable)
                val actionJson = GsonBuilder().create().toJson(it.action)

                val intent = MainActivity.buildIntent(this, actionJson)
                gotoMain()
                ActivityHolder.currentActivity()?.startActivity(intent)

                EventTracker.trackEvent(pageInfo(), AppEvent.picClick, mapOf("count" to it.adId))
            }
        }

        // Cancels the scheduled navigation and leaves at once. The countdown runnable is not
        // removed and keeps ticking on the handler.
        findViewById<LinearLayout>(R.id.splash_skip_view)!!.setFilterClickListener {
            viewModel.handler.removeCallbacks(adtoMainRunnable)
            gotoMain()
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_splash_layout
    }

    override fun getTitleStr(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetworkChangeReceiver.register(this)
        UserInfoUtil.isPopDialog = false
        checkNecessaryPermission()
    }


    /**
     * Consuming the back key keeps the user on the splash screen until one of the navigation paths
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun displayAd(bean: AdBean) {

        if (adLock) return
        adLock = true

        findViewById<SimpleDraweeView>(R.id.splash_ad_image)!!.setViewVisible()
        findViewById<LinearLayout>(R.id.splash_skip_view)!!.setViewVisible()

        findViewById<SimpleDraweeView>(R.id.splash_ad_image)!!.setImageURI(bean.adUrl)
        setSeconds()

        // The ticks fire at 1000, 2000 and 3000 ms and show 2, 1 and 0. When mCurrSeconds reaches
        // 0 the runnable stops re-posting itself.
        viewModel.handler.postDelayed(object : Runnable {
            override fun run() {
                mCurrSeconds--
                setSeconds()
                if (mCurrSeconds != 0) {
                    viewModel.handler.postDelayed(this, DELAY_MILLIS.toLong())
                }
            }
        }, DELAY_MILLIS.toLong())
        // The extra 100 ms lets the final tick show 0 before navigation.
        viewModel.handler.postDelayed(adtoMainRunnable, (SECONDS_COUNT * DELAY_MILLIS + 100).toLong())
    }

    override fun onPause() {
        super.onPause()
        // Ends the page session started in onResume, so each visible period is counted as one
        // pair.
        MobclickAgent.onPageEnd("DefaultScreen")
        EventTracker.onStop(this, AppEvent.launchPageView)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 32372) {
            // An empty grantResults array, which can happen when the request is interrupted, is
            // treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                afterPermissionGranted()
            } else {
                val showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                // If no rationale is requested after a denial, asking again would not show the
                // system prompt, so the user is sent to the permission settings page with a toast.
                // Otherwise the explanation dialog is shown again.
                if (!showRequestPermission) {
                    ToastManager.showToast(s = "请在权限管理页面中打开存储权限！")
                    PermissionPageUtils.openPermissionPage(this)
                } else {
                    showRequestPermissionDialog()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Starts the page session that onPause closes.
        MobclickAgent.onPageStart("DefaultScreen")
        EventTracker.onStart(this, AppEvent.launchPageView)
    }
}
