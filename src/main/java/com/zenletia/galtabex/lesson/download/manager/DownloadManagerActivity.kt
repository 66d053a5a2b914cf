/*
 * Hosts one download list inside a chooser screen that has a bottom start, pause and delete bar.
 * start() launches it with a type extra. The view model decides whether the hosted fragment is the
 * downloading or the downloaded list. delayInit adds that fragment and watches the view model's
 * download list to show or hide the footer. Edit-mode toggles, deletions and selections go through
 * the view model, and deletion results can take the screen out of edit mode.
 */
package com.zenletia.galtabex.lesson.download.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.requestPermission
import com.galtabex.library.base.color.ViewUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.AdapterChooserBottomView
import com.zenletia.galtabex.common.ui.AbsChooserActivity
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.download.manager.downloading.DownloadingFragment
import com.zenletia.galtabex.lesson.download.manager.downloaded.DownloadedFragment
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

class DownloadManagerActivity : AbsChooserActivity<DownloadManagerViewModel, CheckAbleItem>(),
    PageInfoProvider {

    companion object {
        const val KEY_TYPE = "KEY_TYPE"
        const val TYPE_NORMAL = 0
        const val TYPE_ALT = 1

        /**
         * The type is stored as an Int extra under KEY_TYPE. Only TYPE_NORMAL and TYPE_ALT are
         * defined here, but nothing in this method limits the value.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, DownloadManagerActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    // The shown fragment depends on the page type held by the view model
    @Suppress("UNCHECKED_CAST")
    private val downloadManagerFragment: ADownloadManagerFragment<IDownloadItem> by lazy {
        // The lazy value is built on first access, which is in delayInit. The casts are unchecked,
        // so they don't verify the item type at runtime.
        if (viewModel.isDownloadingType()) DownloadingFragment() as ADownloadManagerFragment<IDownloadItem>
        else DownloadedFragment() as ADownloadManagerFragment<IDownloadItem>
    }

    override fun initChooseResource(): AdapterChooserBottomView.ResourceUtil {
        return AdapterChooserBottomView.ResourceUtil().apply {
            startText = resources.getString(R.string.frag_download_course_all_start)
            pauseText = resources.getString(R.string.frag_download_course_all_pause)
            setEnableColorRes(R.color.view_download_lesson_chooser_handle_font_enable)
            setDisableColorRes(R.color.view_download_lesson_chooser_handle_font_unable)
            deleteText = resources.getString(R.string.view_download_lesson_delete)
            secondDeleteText = resources.getString(R.string.view_download_lesson_delete)
        }
    }

    override fun onMNotChooseLeftEvent() {
        // Starting every download waits for the permission callback. Pausing on the right event
        // needs no permission.
        createPermissionDelegate().requestPermission(this) {
            viewModel.startAll()
        }
    }

    override fun onMNotChooseRightEvent() {
        viewModel.pauseAll()
    }

    override fun updateEditText(): String {
        return if (isEditMode()) {
            resources.getString(R.string.cancel)
        } else {
            resources.getString(R.string.frag_download_lesson_title_btn_edit)
        }
    }

    override fun createAppBarWrapper(): BarViewInterface? = object : BarViewInterface {
        override fun initBarView(view: View) {
            // The title view is looked up in rootViewGroup, not in the view passed in. If it is
            // missing, the null check leaves the title unset.
            val tvTitle = rootViewGroup.findViewById<TextView>(R.id.bank_bar_title_tv)
            tvTitle?.text = titleStr
        }

        override fun getBarLayoutId(): Int {
            return R.layout.view_data_pack_bar
        }
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        // The incoming listener is replaced, so tapping the error view always reloads through
        // viewModel.refresh().
        return super.createErrorView(View.OnClickListener {
            viewModel.refresh()
        }, errorMsgs, errorImgRes)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate. A fragment that
        // has not been added yet has a null tag, so the tag passed here is null.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.tab_fragment_content,
                    downloadManagerFragment,
                    downloadManagerFragment.tag
                )
                .commit()
        }
        // The footer shows only for a non-empty list, so a null or empty list hides it.
        viewModel.getDownloadList().observe(this, Observer {
            getFooterView()?.let { footerView ->
                ViewUtils.setVisible(footerView, !(it.isNullOrEmpty()))
            }
        })
    }

    override fun getTitleStr(): String? {
        return resources.getString(R.string.data_pack_manager_tip)
    }

    override fun getViewModelClazz(): Class<DownloadManagerViewModel> =
        DownloadManagerViewModel::class.java

    override fun onStart() {
        super.onStart()
        // The same page name from the view model is reported on both start and stop, which pairs
        // the two tracking calls.
        EventTracker.onStart(this, viewModel.getPageName())
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, viewModel.getPageName())
    }

    override fun pageInfo(): PageInfo? = viewModel.getPageInfo()
    override fun showSelfDialog() {
    }
    override fun closeSelfDialog() {
    }

    override fun editOnClickListener(txtText: TextView): View.OnClickListener {
        return View.OnClickListener {
            // The view model receives the negation of switchEditMode()'s return value. refresh()
            // then reloads the list so it matches the new mode.
            viewModel.setEditMode(!switchEditMode())
            viewModel.refresh()
        }
    }

    override fun onMSelectEvent(isAllChoose: Boolean, list: List<CheckAbleItem>) {
        // Selection events are coded "0" for all chosen and "1" otherwise, plus the count. For
        // example, two of five items picked gives ("1", "2").
        viewModel.trackChooseEvent(if (isAllChoose) "0" else "1", list.size.toString())
    }

    override fun onMExecuteEvent(list: List<CheckAbleItem>) {
        // Code "2" marks a delete with the number of items being removed.
        viewModel.trackChooseEvent("2", list.size.toString())
        viewModel.deleteItems(list as MutableList<CheckAbleItem>)
            .observe(this, Observer {
                // A null result is ignored. A false result leaves the mode unchanged.
                if (it != null) {
                    // Leave edit mode once the deletion succeeded
                    if (it && isEditMode()) {
                        switchEditMode()
                    }
                }
            })
    }
}
