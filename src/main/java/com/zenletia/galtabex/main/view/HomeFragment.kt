/*
 * Hosts the home screen's tabbed pages: a ViewPager filled from HomeViewModel's tab list, with a
 * button that opens the objective editor. onViewCreated sets up the pager first, then the tab
 * indicator offset, then observes the tab list before asking for it. Each new tab list keeps the
 * selection on the tab whose wsType matches the one shown before. Tabs are reloaded when the
 * editor returns OK or the error view is tapped. A shell flag seen during tab updates can raise a
 * non-cancelable download dialog whose buttons report to ShellManager and EventTracker.
 */
package com.zenletia.galtabex.main.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.autoDismissOnEvent
import com.zenletia.common.autoDisposeObserver
import com.zenletia.common.onUmengEvent
import com.zenletia.common.orElse
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.runSafely
import com.zenletia.galtabex.calendar.HomeOverlayManager
import com.zenletia.galtabex.calendar.VerticalOffsetYListener
import com.zenletia.galtabex.main.viewmodel.HomeViewModel
import com.zenletia.galtabex.objective.view.EditObjectiveActivity
import com.zenletia.galtabex.shell.ShellManager
import com.zenletia.galtabex.shell.UpgradeDialog
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.util.CacheStore
import kotlinx.android.synthetic.main.main_home_fragment.*
import net.lucode.hackware.magicindicator.MagicIndicator

class HomeFragment : AbsFragment<HomeViewModel>(), VerticalOffsetYListener {

    companion object {
        const val EDIT_OBJECTIVE_REQUEST_CODE = 15481
    }
    override var preSize: Float? = null

    /**
     * Lazy because childFragmentManager is only usable once the fragment is attached; the first
     * access happens in initViewPager.
     */
    private val adapter by lazy {
        HomeTabFragmentAdapter(childFragmentManager)
    }

    private fun initViewPager() {
        viewPager.offscreenPageLimit = Int.MAX_VALUE//强制都不释放
        viewPager.adapter = adapter
        editObjectiveImageView2.setOnClickListener(editObjectiveClick)
    }

    private val editObjectiveClick by lazy {
        object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentItem = viewPager.currentItem
                // Guards the title lookup: before tabs load, count is 0, so item 0 is skipped and
                // no event is sent.
                if (currentItem < adapter.count){
                    val data = adapter.getPageTitle(currentItem)
                    onUmengEvent("Subject_Change_Click", buildParams(data))
                }

                (activity as PageInfoProvider).pageInfo()?.also { pageInfo ->
                    EventTracker.trackEvent(pageInfo, AppEvent.channelSettingClick)
                }
                HomeOverlayManager.onEditObjectiveTipClicked()
                // The result comes back through onActivityResult, which reloads the tabs only on
                // RESULT_OK.
                startActivityForResult(Intent(activity, EditObjectiveActivity::class.java), EDIT_OBJECTIVE_REQUEST_CODE)
            }
        }
    }

    private fun observeData() {
        viewModel.tabsLiveData.observe(this, Observer {
            if (it == null) return@Observer
            val currentItem = viewPager.currentItem
            // Read before setData, so this is the type of the tab shown in the old list.
            val wsType = adapter.getTabType(currentItem)
            // Stays -1 when the old type is absent. For example, old type B at index 2 with new
            // list [A, B, C] gives 1. If the new list has no B, it stays -1, which ViewPager
            // clamps to the first page.
            var newIndex = -1
            var index = 0
            // 保持当前居中的tab
            for (tab in it) {
                if (tab.wsType == wsType) {
                    newIndex = index
                    break
                }
                index += 1
            }
            // Data must be replaced before setting currentItem so newIndex refers to the new list.
            adapter.setData(it)
            viewPager.currentItem = newIndex
            // Registered again on every tab emission. The lambda shows the dialog for a true value
            // and returns true once any non-null value has arrived.
            ShellManager.showDownloadGaltabexDialog.autoDisposeObserver(this) {show ->
                if (show.orElse(false)){
                    showUpgradeDialog()
                }
                show != null
            }
        })
        // Requested after observe so the result is delivered to the observer above.
        viewModel.loadTabs()
    }

    private fun applyDefaultTabOffset() {
        setupTabIndicatorLayout(24f)
    }

    private fun showUpgradeDialog() {
        // Skips the dialog when the fragment is no longer attached to an activity.
        val activity = this.activity ?: return
        UpgradeDialog(activity, R.drawable.shell_upgrade_galtabex_bg, null, "下次再说", {

            ShellManager.onClickDownloadDialogCancel()

            val pageInfo = (this@HomeFragment.activity as? PageInfoProvider)?.pageInfo()
            EventTracker.trackEvent(pageInfo, AppEvent.nextTimeClick)
        }, "立即下载", {

            ShellManager.onClickDownloadDialogDownload()

            runSafely {
                val uri = Uri.parse("market://details?id=com.zenletia.galtabex")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Null when no installed app handles the market link.
                val component = intent.resolveActivity(activity.packageManager)
                // A handler whose package matches the excluded name is treated like no handler,
                // and the web download page opens instead.
                if (component != null && component.packageName != "com.android.vending") {
                    startActivity(intent)
                } else {
                    val principalUri = Uri.parse("https://www.downloads.example/app.html")
                    startActivity(Intent(Intent.ACTION_VIEW, principalUri))
                }
            }

            val pageInfo = (this@HomeFragment.activity as? PageInfoProvider)?.pageInfo()
            EventTracker.trackEvent(pageInfo, AppEvent.downloadImmClick)

        }, {
            // The third callback reports the same cancel to ShellManager as the first button, but
            // without a tracking event.
            ShellManager.onClickDownloadDialogCancel()
        }).apply {
            // Not cancelable, so it closes only through its own callbacks or the lifecycle-based
            // auto dismiss.
            setCancelable(false)
            autoDismissOnEvent(lifecycle)
            show()
        }
    }

    override fun getContentId(): Int = R.layout.main_home_fragment

    override fun getTabViewParentView(): ViewGroup = homeTabLl

    override fun getMagicIndicator(): MagicIndicator = magicIndicator2

    override fun getViewPager(): ViewPager = viewPager

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errImageResId: Int): View {
        // The caller's listener is ignored; tapping the error view always reloads the tabs.
        return super.createErrorView(View.OnClickListener {
            viewModel.loadTabs()
        }, errorMsgs, errImageResId)
    }

    override fun createViewModel(): HomeViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, HomeViewModel::class.java)
    }

    fun selectFirstTab() {
        // Safe call because the pager view is absent before onViewCreated or after the view is
        // destroyed.
        viewPager?.currentItem = 0
    }

    //重新排序
    fun resortTab(){
        viewModel.resortTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        applyDefaultTabOffset()
        observeData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val currentItem = viewPager?.currentItem ?: return
        if (currentItem < adapter.count) {
            val fragment =  adapter.getItem(currentItem)
            // Pushes this fragment's hidden state to the current page only; other pages keep their
            // hint.
            fragment.userVisibleHint = !hidden
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_OBJECTIVE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.loadTabs()
        }
    }


    private fun showNewPackage() {
        // Runs only when the cached flag is true; then it observes the install tip and passes its
        // amount to the overlay, ignoring null and error states.
        if (!CacheStore.readBooleanData("is_show_newpackage")) return
        viewModel.loadInstallTip().observe(this, Observer { dataState ->
            if (dataState == null || dataState.state == PageLiveData.ERROR) {
                // 错误不处理
            } else {
                dataState.data?.run {
                    HomeOverlayManager.showNewPackage(amount)
                }
            }
        })
    }
}
