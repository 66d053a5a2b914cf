/*
 * Hosts the download-management screen: one fragment in a tab container, a title button and a
 * bottom chooser bar, all driven by the view model's boolean manage state. Clicking the title
 * button flips that state, and the observer then shows or hides the bottom bar and relabels the
 * button. The bar's left action toggles select-all on a shared selection helper, and its right
 * action deletes the selected items and leaves manage mode. Page views and clicks are reported to
 * the event tracker with this page's info.
 */
package com.zenletia.galtabex.download.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.ChooserSelectionHelper
import com.zenletia.galtabex.common.chooser.NewAdapterGroupChooserBottomView
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.acty_download_manager.*

class DownloadManagerActivity : AbsGaltaBexActivity<DownloadManagerViewModel>(),
    PageInfoProvider {

    // Set in createTxtListener and null until then, so the observer only updates it through a safe
    // call.
    private var mRightTitleBtn: TextView? = null
    // The one selection instance that both select-all and delete read from.
    val chooserBottomDelegate: ChooserSelectionHelper<IDownloadItem> by lazy {
        ChooserSelectionHelper<IDownloadItem>()
    }

    // Casts bottom_layout and wires its listeners once, on first access. Delete passes the current
    // selection to the view model, then sets the manage state to false, which hides the bar
    // through the observer.
    val courseBottomView: NewAdapterGroupChooserBottomView by lazy {
        (bottom_layout as NewAdapterGroupChooserBottomView).apply {
            setLeftClickedListener {
                chooserBottomDelegate.toggleSelectAll()
                EventTracker.trackEvent(pageInfo(), AppEvent.allChooseClick)
            }
            setRightListener {
                viewModel.deleteList(chooserBottomDelegate.getSelectedItems())
                viewModel.manageStateLiveData.setValue(false)
                EventTracker.trackEvent(pageInfo(), AppEvent.deleteClick)
            }
            setRightBaseText("删除")
            setRightEnableColor(R.color.red_FF4C4C)
        }
    }

    // Reuses a fragment the manager already holds under the class-name tag, for example after
    // recreation; otherwise it builds a new one.
    private val downloadManagerFragment: DownloadManagerFragment by lazy {
        supportFragmentManager.findFragmentByTag(DownloadManagerFragment::class.java.name) as DownloadManagerFragment?
            ?: DownloadManagerFragment()
    }

    override fun getViewModelClazz(): Class<DownloadManagerViewModel> =
        DownloadManagerViewModel::class.java

    companion object {
        const val EXTRA_TYPE = "KEY_TYPE"
        const val DEFAULT_TYPE = 0

        /**
         * Stores the type under EXTRA_TYPE; this class never reads it back.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, DownloadManagerActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            })
        }
    }

    override fun getContentId(): Int {
        return R.layout.acty_download_manager
    }

    override fun getTitleStr(): String? {
        return "正在下载"
    }


    override fun onStart() {
        super.onStart()
        // Paired with the onStop call so the tracker can bracket the time this page is visible.
        EventTracker.onStart(this, AppEvent.downloadCenterPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.downloadCenterPageView)
    }


    override fun pageInfo(): PageInfo? {
        return PageInfo("downloadCenterPage", "下载任务中心")
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it on its own.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.tab_fragment_content, downloadManagerFragment, DownloadManagerFragment::class.java.name)
                .commit()
        }
        initObserve()
    }


    private fun initObserve() {
        viewModel.manageStateLiveData.observe(this, Observer {
            // True shows the bar and labels the button "cancel"; false hides the bar and labels it
            // "manage".
            bottom_layout.setViewVisibleOrGone(it)
            mRightTitleBtn?.text = if (it) "取消" else "管理"
        })
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // Ignores the listener passed in, so a retry on the error view reloads the download list.
        return super.createErrorView(View.OnClickListener { viewModel.refreshDownloadList() }, errorMsgs, errorImgRes)
    }


    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.kcText(resources.getString(R.string.manager))
        mRightTitleBtn = txtText
        // Toggles the manage state on each click of the title button
        return View.OnClickListener {
            // A null state counts as not managing, so the first click tracks a management click
            // and sets the state to true.
            if (viewModel.manageStateLiveData.value != true) {
                EventTracker.trackEvent(pageInfo(), AppEvent.managementClick)
            } else {
                EventTracker.trackEvent(pageInfo(), AppEvent.cancelManagementClick)
            }
            viewModel.manageStateLiveData.setValue(viewModel.manageStateLiveData.value != true)
        }

    }

    // Both dialog hooks are overridden to do nothing.
    override fun closeSelfDialog() {}

    override fun showSelfDialog() {}
}
