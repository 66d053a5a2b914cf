/*
 * Settings screen backed by SettingViewModel. Each switch first shows the state the view model
 * already holds; a listener then writes changes back and logs an analytics event. Rows open the
 * storage location and about pages or clear the cache, and the clearEvent observer reports when
 * clearing is done. onResume refreshes the storage name and shows the logout row only while logged
 * in. Confirming in LogoutDialog logs out and closes the screen.
 */
package com.zenletia.galtabex.setting.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.constant.AnalyticsEventNames
import com.zenletia.galtabex.common.ui.widget.dialog.LogoutDialog
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.setting.viewmodel.SettingViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.acty_setting.*

/**
 * 设置：推送、流量下载、流量看直播、网课加速、存储位置、清除缓存、关于我们、退出登录
 */
class SettingActivity : AbsGaltaBexActivity<SettingViewModel>(), PageInfoProvider {

    // Tracking info with the page name and title, built on the first pageInfo call.
    private val pageInfoLazy by lazy {
        PageInfo("setPage", "设置")
    }

    override fun pageInfo(): PageInfo? = pageInfoLazy

    override fun getViewModelClazz(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_setting
    }

    override fun getTitleStr(): String {
        return resources.getString(R.string.setting_title)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // 先显示保存的状态，再设置监听，初始值不会写回
        setting_push_switch.isChecked = viewModel.pushEnabledState.value == true
        setting_mobile_download_switch.isChecked = viewModel.mobileDownloadingState.value == true
        setting_live_online_switch.isChecked = viewModel.liveOnlineState.value == true
        setting_offline_speed_switch.isChecked = viewModel.offlineSpeedState.value == true
        // This order also keeps the analytics events from firing for the restored values.
        initListener()
        // The text follows every change of storageNameState, including those from
        // refreshStorageName in onResume.
        viewModel.storageNameState.observe(this, Observer {
            setting_storage_tv.text = it
        })
        // Any emission, whatever its value, shows the cache-cleared message.
        viewModel.clearEvent.observe(this, Observer {
            showSuccess(resources.getString(R.string.setting_clear_cache_done))
        })
    }

    override fun onResume() {
        super.onResume()
        // 从存储位置页面返回时刷新
        viewModel.refreshStorageName()
        // This is checked on every resume, so the row follows the login state whenever the screen
        // comes back to the front.
        setting_logout_tv.setViewVisibleOrGone(LoginManager.getInstance().isLoggedIn)
    }

    private fun initListener() {
        // Each switch listener writes the new state to the view model first, then logs its
        // analytics event.
        setting_push_switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPushEnabled(isChecked)
            onUmengEvent(AnalyticsEventNames.personalCenterSetClickPush)
        }
        setting_mobile_download_switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMobileDownloading(isChecked)
            onUmengEvent(AnalyticsEventNames.personalCenterSetClickOfflineNetwork)
        }
        setting_live_online_switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setLiveOnline(isChecked)
            onUmengEvent(AnalyticsEventNames.personalCenterSetClickLiveNetwork)
        }
        setting_offline_speed_switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setOfflineSpeed(isChecked)
            onUmengEvent(AnalyticsEventNames.personalCenterSetClickSpeed)
        }
        setting_storage_rl.setOnClickListener {
            onUmengEvent(AnalyticsEventNames.personalCenterSetClickStorage)
            AppUtils.startActivity(this, StorageLocationActivity::class.java)
        }
        // Clearing logs no analytics event; the done message comes back through clearEvent.
        setting_clear_cache_rl.setOnClickListener {
            viewModel.clearCache()
        }
        setting_about_rl.setOnClickListener {
            onUmengEvent(AnalyticsEventNames.personalCenterHomeAbout)
            AppUtils.startActivity(this, AboutUsActivity::class.java)
        }
        setting_logout_tv.setOnClickListener {
            LogoutDialog(this, object : LogoutDialog.OnLogoutClickListener {
                // Cancel leaves the screen as it is.
                override fun onCancel() {
                }

                override fun onConfirm() {
                    onUmengEvent(AnalyticsEventNames.personalCenterHomeExitLogin)
                    // The event is logged before logout, and the screen closes afterwards.
                    LoginManager.getInstance().logout()
                    finish()
                }
            }).show()
        }
    }
}
