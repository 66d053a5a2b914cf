/*
 * Hosts the profile screen. In delayInit it shows the content page, watches the login status to
 * close itself, adds ProfileMainFragment on first creation, and fills pageInfo for tracking.
 * pageInfo is one mutable PageInfo that pageInfo() returns as is, so its names are set only after
 * initPageInfo has run. Other activities open it through start, which launches it for a result.
 */
package com.zenletia.galtabex.profile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.handler.UserSession
import com.zenletia.common.orElse
import com.zenletia.galtabex.R
import com.zenletia.galtabex.hole.signin.SignInPushBody
import com.zenletia.galtabex.profile.vm.ProfileViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.webview.KcWebChromeClient

class ProfileActivity : AbsVipActivity<ProfileViewModel>(), PageInfoProvider {

    override fun createAppBarWrapper() = object : BarViewInterface {
        override fun getBarLayoutId() = R.layout.page_contract_header_layout
        override fun initBarView(view: View) {
            view.findViewById<TextView>(R.id.page_header_title_tv).text = getTitleStr()
        }
    }

    override fun getTitleStr(): String? = "我的资料"

    override fun getViewModelClazz() = ProfileViewModel::class.java

    override fun getContentId() = R.layout.acty_fragment_layout

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // close the page as soon as the observed state is no longer true
        UserSession.getLoginStatus().observe(this, Observer {
            // orElse(false) makes a null status count as logged out, so null also finishes the
            // page.
            if (!it.orElse(false)) {
                finish()
            }
        })

        // On recreation the fragment manager restores the fragment already added, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tab_fragment_content, ProfileMainFragment(), ProfileMainFragment::class.java.name)
                .commit()
        }

        initPageInfo()
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    fun initPageInfo() {
        pageInfo.apply {
            pageCHSName = "我的资料"
            pageName = PageNameRegistry.getPageName(ProfileActivity::class.java)
        }
    }

    /**
     * Created at construction, so it exists before delayInit calls initPageInfo.
     */
    var pageInfo: PageInfo = PageInfo()

    companion object {

        fun start(context: Activity, signInPushBody: SignInPushBody) {
            val starter = Intent(context, ProfileActivity::class.java).apply {
                putExtra("KEY_SIGNIN_PUSH_BODY", signInPushBody)
            }
            // The caller's onActivityResult receives KcWebChromeClient.permissionRequestCode as
            // the request code for this launch.
            context.startActivityForResult(starter, KcWebChromeClient.permissionRequestCode)
        }
    }

    override fun isAutoObservePageLiveData() = false

}
