/*
 * Shows the completed-downloads page by hosting PacketCompleteFragment and linking to the download
 * manager. An app-bar text button opens the download manager, and a marker on that button reflects
 * a per-user stored flag. The flag is read again in delayInit and onResume, so the marker keeps up
 * with changes made on other screens. Page-view tracking is opened in onStart and closed in
 * onStop, and the same PageInfo is used for click events.
 */
package com.zenletia.galtabex.dataPacket.packet.completed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.R
import com.zenletia.galtabex.dataPacket.packet.completed.ui.PacketCompleteFragment
import com.zenletia.galtabex.download.manager.DownloadManagerActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs

class PacketCompleteActivity :
        AbsVipActivity<NullViewModel>(), PageInfoProvider {

    /**
     * This is assigned only in createTxtListener, so until then refreshDownloadManagerFlag does
     * nothing to the view.
     */
    private var tvDownloadManager: TextView? = null

    /**
     * Built once on first use, so pageInfo() and the click event share one instance.
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = "downloadedPage"
            pageCHSName = "已下载"
        }
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * After the activity is recreated, the fragment manager restores its own tagged instance and
     * this field is never added, which is why gotoPartManagerActivity looks the fragment up by tag
     * first.
     */
    private val packetCompleteFragment = PacketCompleteFragment()

    /**
     * The key is per user: a uid of "42" reads "my_data_part_cache_download_manager_queue_uid_42".
     * An absent key gives whatever AppPrefs returns by default.
     */
    private fun getDownloadFlag(): Boolean {
        return AppPrefs.getAppBoolean(
                String.format("my_data_part_cache_download_manager_queue_uid_%s",
                        /*获取用户Uid*/ UserSession.getUid())
        )
    }

    fun gotoPartManagerActivity() { /*跳转下载管理界面*/
        (supportFragmentManager.findFragmentByTag(PacketCompleteFragment::class.java.name) as? PacketCompleteFragment
                ?: packetCompleteFragment).getPresenter()?.openDownloadManager()
        // This starts the screen even when no fragment presenter exists and openDownloadManager is
        // skipped.
        DownloadManagerActivity.start(this, 1)
        /*埋点*/
        EventTracker.trackEvent(pageInfo(), AppEvent.downloadManageClick, null)
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    fun refreshDownloadManagerFlag() {
        if (getDownloadFlag()) { /*有等待下载的完整课时*/
            val drawable = resources.getDrawable(R.drawable.img_datadownload_prompt)
            // setCompoundDrawables draws using the drawable's existing bounds, so without this the
            // marker would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvDownloadManager?.setCompoundDrawables(null, null, drawable, null);
        } else { /*当前没有等待下载的课时*/
            tvDownloadManager?.setCompoundDrawables(null, null, null, null);
        }
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun initBarView(view: View) {
                // Views are looked up in rootViewGroup rather than the passed view, and missing
                // ones are skipped.
                rootViewGroup.findViewById<TextView>(R.id.bank_bar_title_tv)?.let { it.text = getTitleStr() }
                rootViewGroup.findViewById<View>(R.id.bank_bar_devide_line)?.let { it.visibility = View.GONE }
            }

            override fun getBarLayoutId(): Int {
                return R.layout.view_data_pack_bar
            }
        }
    }

    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        tvDownloadManager = txtText
        txtText.text = resources.getString(R.string.data_pack_manager_tip)
        return View.OnClickListener {
            gotoPartManagerActivity()
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // This adds the fragment only on a fresh start, because on recreation the restored
        // fragment with the same tag already exists and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.tab_fragment_content, packetCompleteFragment, PacketCompleteFragment::class.java.name)
                    .commit()
        }
        refreshDownloadManagerFlag()
    }

    override fun getViewModelClazz() = NullViewModel::class.java

    override fun onResume() {
        super.onResume()
        refreshDownloadManagerFlag()
    }

    override fun getTitleStr(): String? {
        return resources.getString(R.string.download_complete)
    }

    override fun onStart() {
        super.onStart()
        /*埋点*/
        EventTracker.onStart(this, AppEvent.downloadedPageview);
    }

    override fun onStop() {
        super.onStop()
        /*埋点*/
        EventTracker.onStop(this, AppEvent.downloadedPageview);
    }

}
