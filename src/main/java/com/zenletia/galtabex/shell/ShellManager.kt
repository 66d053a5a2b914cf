/*
 * Tracks shell-build state: an install time stored once in AppPrefs, a free-take flag and a
 * download-dialog flag decided by the server. freeTakeStateLiveData merges login changes and
 * freeTakeCheckAction, and both lead to getFreeTakeState. That method works the flag out from
 * install age for logged-out users, or asks the server for logged-in ones.
 * showDownloadGaltabexDialog reruns a server check each time checkShowDownloadDilag is called,
 * sending install age and the user's last dialog choice. The install-age figures depend on
 * onSplashActivityCreate having stored the install time first.
 */
package com.zenletia.galtabex.shell

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.google.gson.JsonObject
import com.galtabex.library.base.SingleLiveEvent
import com.zenletia.common.ToastHelper
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.common.login.LoginStateCenter
import com.zenletia.common.orElse
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.calendar.HomeOverlayManager
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.RequestResultLiveData
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.util.AppPrefs
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 壳应用管理类
 */
object ShellManager {
    /**
     * Preference keys for the one-time free-take dialog and tip flags.
     */
    private const val KEY_SHELL_FREE_TAKE_DIALOG_SHOWN = "isShellFreeTakeDialogShown"
    private const val KEY_SHELL_FREE_TAKE_TIPS_SHOWN = "isShellFreeTakeTipShown"

    /**
     * Written once by onSplashActivityCreate; whether the key exists also drives
     * shouldShowShellFeaturePage.
     */
    private const val KEY_SHELL_INSTALL_TIME = "shell_pkg_install_time"
    private const val KEY_SHELL_UPGRADE_CLICK_DOWNLOAD = "shell_upgrade_click_download"
    private const val KEY_SHELL_UPGRADE_CLICK_CANCEL_TIME = "shell_upgrade_click_cancel_time"

    /**
     * Lazy, so the Retrofit service is created on first use.
     */
    private val shellApi by lazy { RequestHelper.getRetrofit().create(ApiService.VestApi::class.java) }

    /**
     * Each call makes CheckDialogObserver recompute the free-take state.
     */
    val freeTakeCheckAction = SingleLiveEvent<Unit>()

    /**
     * The sources only deliver while this LiveData has an active observer, so login changes
     * refresh the state only while someone observes it.
     */
    val freeTakeStateLiveData = MediatorLiveData<Boolean>().apply {
        addSource(LoginStateCenter.loginStateLiveData(), RefreshStateObserver)
        addSource(freeTakeCheckAction, CheckDialogObserver)
    }

    private val checkShowDownloadDialogAction = SingleLiveEvent<Unit>()
    /**
     * switchMap builds a new RequestResultLiveData for each trigger and drops the previous one as
     * a source, so a late reply to an older request no longer reaches observers.
     */
    val showDownloadGaltabexDialog: LiveData<Boolean> = Transformations.switchMap(checkShowDownloadDialogAction) {
        val installTime = AppPrefs.getAppLong(KEY_SHELL_INSTALL_TIME)
        val userCancelTime = AppPrefs.getAppLong(KEY_SHELL_UPGRADE_CLICK_CANCEL_TIME)
        val clickDownload = AppPrefs.getAppBoolean(KEY_SHELL_UPGRADE_CLICK_DOWNLOAD)
        val diff = ServerClock.getCurrentTimeMillis() - installTime
        // Days are truncated: for example, 3 days and 5 hours since install sends 3.
        val daysSinceInstall = TimeUnit.MILLISECONDS.toDays(diff).toInt()

        val result = RequestResultLiveData<Boolean>()
        // The request runs on the io scheduler, and both consumers use postValue, so results reach
        // observers on the main thread; the subscription is tied to the result's disposables.
        result.addDisposable(shellApi.checkKcDownloadShow(daysSinceInstall, userCancelTime, clickDownload)
                .subscribeOn(Schedulers.io())
                .subscribe(ShowDownloadConsumer(result), ShowDownloadErrorConsumer(result)))
        result
    }

    private class ShowDownloadConsumer(private val liveData: RequestResultLiveData<Boolean>) : Consumer<BaseApi<JsonObject>> {
        override fun accept(api: BaseApi<JsonObject>) {
            val result = api.data
            // If data is null or has no "show" key, this posts false.
            liveData.postValue(result?.get("show")?.asBoolean.orElse(false))
        }
    }

    private class ShowDownloadErrorConsumer(private val liveData: RequestResultLiveData<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Any request error hides the dialog.
            liveData.postValue(false)
        }
    }

    private object RefreshStateObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            getFreeTakeState()
        }
    }

    private object CheckDialogObserver : Observer<Unit> {
        override fun onChanged(t: Unit?) {
            getFreeTakeState()
        }
    }

    @SuppressLint("CheckResult")
    private fun getFreeTakeState() {
        // Outside shell builds the free-take state is never set.
        if (!ToastHelper.isShellBuild()) return

        if (!UserSession.isLoggedIn) {
            // 未登录：安装超过 30 天时为 true
            val pkgInstallTime = AppPrefs.getAppLong(KEY_SHELL_INSTALL_TIME)
            // The comparison is strict: installed 31 days ago gives true, exactly 30 days gives
            // false.
            val installExpired = ServerClock.getCurrentTimeMillis() - pkgInstallTime > TimeUnit.DAYS.toMillis(30)
            val value = installExpired
            // Setting only on change avoids a repeat notification; value is set directly, which
            // works here because observer callbacks run on the main thread.
            if (freeTakeStateLiveData.value != value) {
                freeTakeStateLiveData.value = value
            }
        } else {
            // Errors are discarded, so the flag keeps its last value when the request fails.
            shellApi.checkAcquirementIntegration()
                    .subscribeOn(Schedulers.io())
                    .subscribe(FreeTakeDoneConsumer, Functions.emptyConsumer())
        }
    }

    /**
     * Persisted in AppPrefs, so it survives restarts.
     */
    var isShellFreeTakeDialogShown: Boolean
        get() = AppPrefs.getAppBoolean(KEY_SHELL_FREE_TAKE_DIALOG_SHOWN)
        set(value) {
            AppPrefs.putAppBoolean(KEY_SHELL_FREE_TAKE_DIALOG_SHOWN, value)
        }

    var isShellFreeTakeTipShown: Boolean
        get() = AppPrefs.getAppBoolean(KEY_SHELL_FREE_TAKE_TIPS_SHOWN)
        set(value) {
            AppPrefs.putAppBoolean(KEY_SHELL_FREE_TAKE_TIPS_SHOWN, value)
        }

    /**
     * The stored cancel time and cleared download flag go out with the next dialog check; setting
     * false hides the dialog at once.
     */
    fun onClickDownloadDialogCancel() {
        AppPrefs.putAppLong(KEY_SHELL_UPGRADE_CLICK_CANCEL_TIME, ServerClock.getCurrentTimeMillis())
        AppPrefs.putAppBoolean(KEY_SHELL_UPGRADE_CLICK_DOWNLOAD, false)
        (showDownloadGaltabexDialog as? MutableLiveData<Boolean>)?.value = false
    }

    fun onClickDownloadDialogDownload() {
        // Choosing download resets the cancel time to 0 and records the click for later checks.
        AppPrefs.putAppLong(KEY_SHELL_UPGRADE_CLICK_CANCEL_TIME, 0)
        AppPrefs.putAppBoolean(KEY_SHELL_UPGRADE_CLICK_DOWNLOAD, true)
        (showDownloadGaltabexDialog as? MutableLiveData<Boolean>)?.value = false
    }

    internal object FreeTakeDoneConsumer : Consumer<BaseApi<JsonObject>> {
        override fun accept(result: BaseApi<JsonObject>) {
            val apiResult = result.results
            // Posts only when "done" is present, and checks login again because the user may have
            // logged out while the request was running.
            if (apiResult != null && apiResult.has("done")) {
                val value = apiResult.get("done").asBoolean
                if (UserSession.isLoggedIn) {
                    freeTakeStateLiveData.postValue(value)
                }
            }
        }
    }

    fun onSplashActivityCreate() {
        val appPrefs = AppPrefs.getAppPrefs()
        // Only the first call stores a time; later launches keep the original install time.
        if (!appPrefs.contains(KEY_SHELL_INSTALL_TIME)) {
            AppPrefs.putAppLong(KEY_SHELL_INSTALL_TIME, ServerClock.getCurrentTimeMillis())
        }
    }

    fun shouldShowShellFeaturePage(): Boolean {
        // True until onSplashActivityCreate has stored the install time for the first time.
        return !AppPrefs.getAppPrefs().contains(KEY_SHELL_INSTALL_TIME)
    }

    fun checkShowDownloadDilag() {
        // Fires the switchMap above, which starts a new server check.
        checkShowDownloadDialogAction.call()
    }

    fun showShellEntryTip(contentRootView: ViewGroup) {
        // Reuses an overlay that is already attached, so repeated calls add no duplicates.
        var v = contentRootView.findViewById<View>(R.id.shellHomeOverlay)
        if (v == null) {
            val inflater = contentRootView.getLayoutLayoutInflater()
            v = inflater.inflate(R.layout.shell_home_overlay, contentRootView, false)
            contentRootView.addView(v)
        }
        val tipImage = v.findViewById<ImageView>(R.id.shellManualEntryTipImageView)
        // A tap removes the overlay and marks the tip as shown.
        tipImage.setOnClickListener(OverlayClickListener(contentRootView))
        HomeOverlayManager.animateTodayLessonTip(tipImage)
    }

    fun isShellEntryTipShowing(contentRootView: ViewGroup): Boolean {
        return contentRootView.findViewById<View>(R.id.shellHomeOverlay) != null
    }

    fun onShellEntryTipClick(contentRootView: ViewGroup) {
        val v = contentRootView.findViewById<View>(R.id.shellHomeOverlay)
        if (v != null) {
            val parent = v.parent
            if (parent is ViewGroup) {
                parent.removeView(v)
            }
            // Marked only when an overlay was actually found and removed.
            isShellFreeTakeTipShown = true
        }
    }

    /**
     * Keeps the root view so a tap removes the overlay from the same root it was added to.
     */
    private class OverlayClickListener(private val group: ViewGroup) : View.OnClickListener {
        override fun onClick(v: View?) {
            onShellEntryTipClick(group)
        }
    }
}
