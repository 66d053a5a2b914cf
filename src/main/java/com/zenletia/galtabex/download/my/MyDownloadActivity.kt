/*
 * Shows the user's downloaded courses: it hosts a download list fragment, a banner for downloads
 * still in progress with their count and progress, the storage text, and an edit mode for deleting
 * courses. The view model's isEdit LiveData drives edit mode. The title button toggles it, and its
 * observer swaps the storage text for the bottom delete bar and relabels the button. Starting or
 * finishing a deletion sets it back to false. Changes in the download count from DownloadFileUtils
 * show or hide the banner and refresh the fragment. The title button reference is stored in
 * createTxtListener, so showRightBtn and the edit observer leave the button alone until that has
 * run.
 */
package com.zenletia.galtabex.download.my

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.ChooserSelectionHelper
import com.zenletia.galtabex.common.chooser.NewAdapterGroupChooserBottomView
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.download.ItemBackgroundHelper
import com.zenletia.galtabex.download.manager.DownloadManagerActivity
import com.zenletia.galtabex.download.my.viewmodel.MyDownloadActivityViewModel
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.setting.model.StorageModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs

class MyDownloadActivity : AbsGaltaBexActivity<MyDownloadActivityViewModel>(), PageInfoProvider {

    private var rightTitleBtn: TextView? = null

    /**
     * Built on first use and passed to every tracking call here; pageInfo() also returns it.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = "myDownloadPage"
            pageCHSName = "我的下载"
        }
    }

    /**
     * Looks up the fragment by its class-name tag first, so after recreation the instance restored
     * by the fragment manager is reused instead of a new one being created.
     */
    private val downloadFragment: MyDownloadFragment by lazy {
        supportFragmentManager.findFragmentByTag(MyDownloadFragment::class.java.name) as MyDownloadFragment?
                ?: MyDownloadFragment()
    }

    /**
     * Holds the CourseDb selection; the bottom bar's select-all and delete actions read from it.
     */
    val chooserBottomDelegate: ChooserSelectionHelper<CourseDb> by lazy {
        ChooserSelectionHelper<CourseDb>()
    }

    /**
     * Lazy, so the click listeners and the delete styling are attached only when this property is
     * first accessed.
     */
    val courseBottomView: NewAdapterGroupChooserBottomView by lazy {
        findViewById<NewAdapterGroupChooserBottomView>(R.id.bottom_layout).apply {
            setLeftClickedListener {
                chooserBottomDelegate.toggleSelectAll()
                EventTracker.trackEvent(pageInfo, AppEvent.allChooseClick)
            }
            setRightListener {
                // Gathers each selected item's courseId as a string, e.g. selected ids 12 and 40
                // give ["12", "40"].
                val selectedCourses = arrayListOf<String>().run {
                    chooserBottomDelegate.getSelectedItems().forEach { this.add(it.courseId.toString()) }
                    this
                }
                viewModel.deleteCourses(selectedCourses)
                // Edit mode ends as soon as deletion is requested; the courseDelFinished observer
                // sets it false again and reloads the list.
                viewModel.isEdit.setValue(false)
                EventTracker.trackEvent(pageInfo, AppEvent.deleteClick)
            }
            setRightBaseText("删除")
            setRightEnableColor(R.color.red_FF4C4C)
        }
    }


    /**
     * Sets the label, keeps the view for later relabeling, and returns a listener that records
     * management or cancel based on the current state before flipping isEdit.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.kcText(resources.getString(R.string.manager))
        rightTitleBtn = txtText
        return View.OnClickListener {
            if (viewModel.isEdit.value != true) {
                EventTracker.trackEvent(pageInfo, AppEvent.managementClick)
            } else {
                EventTracker.trackEvent(pageInfo, AppEvent.cancelClick)
            }
            // A null value counts as false, so the first click enters edit mode.
            val isEdit = viewModel.isEdit.value ?: false
            viewModel.isEdit.setValue(!isEdit)
        }
    }


    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        showContentPage()

        // On recreation the fragment manager restores the fragment itself; replacing it again here
        // would attach a second copy.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.tab_fragment_content, downloadFragment, MyDownloadFragment::class.java.name)
                    .commit()
        }

        findViewById<View>(R.id.item_downloading).setOnClickListener {
            DownloadManagerActivity.start(this, 0)
            EventTracker.trackEvent(pageInfo, AppEvent.downloadCenterClick)
        }

        // Observers are registered after the fragment transaction is committed; each refresh still
        // checks isAdded first.
        updateStorageStatus()
        initObserve()
        showHint()
    }

    override fun getContentId(): Int {
        return R.layout.acty_my_download_layout
    }

    override fun getTitleStr(): String? {
        return resources.getString(R.string.tab_bottom_download)
    }

    override fun getViewModelClazz(): Class<MyDownloadActivityViewModel> {
        return MyDownloadActivityViewModel::class.java
    }

    /**
     * Does nothing if createTxtListener has not yet supplied the button.
     */
    fun showRightBtn(isShow: Boolean) {
        rightTitleBtn?.setViewVisibleOrGone(isShow)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the onStop call so that page-view tracking covers the time the activity is
        // visible.
        EventTracker.onStart(this, AppEvent.myDownloadPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myDownloadPageView)
    }


    override fun pageInfo(): PageInfo? {
        return pageInfo
    }


    /**
     * 更新存储空间
     */
    fun updateStorageStatus() {
        // A new StorageModel computes the text on every call, so calling this again refreshes the
        // value shown.
        val tvStore = findViewById<TextView>(R.id.tv_store)
        tvStore.kcText(StorageModel().getStorageSpaceText())
    }

    private fun initObserve() {
        //下载进度回调
        DownloadFileUtils.uiNotifyLiveData.observe(this, androidx.lifecycle.Observer { downloadItem ->
            downloadItem?.let {
                // Every non-null item updates the single banner progress bar, so with several
                // downloads the bar shows whichever one reported last.
                val downloadProgressBar = findViewById<ProgressBar>(R.id.download_item_lesson_progressbar)
                downloadProgressBar.progress = ItemBackgroundHelper.getItemProgress(downloadItem)
            }
        })

        //下载
        DownloadFileUtils.downloadCountLiveData.observe(this, androidx.lifecycle.Observer { count ->
            val cnt = count ?: 0
            // A null count is treated as 0. For example, 3 shows the banner with "3", while 0
            // hides it and leaves the old count text as it was.
            findViewById<View>(R.id.item_downloading).setViewVisibleOrGone(cnt > 0)
            if (cnt > 0) {
                findViewById<TextView>(R.id.tv_count).text = cnt.toString()
            }

            // Refreshes only once the fragment is attached, because events can arrive before the
            // transaction completes.
            if (downloadFragment.isAdded) {
                downloadFragment.refreshData()
            }
        })

        //管理
        viewModel.isEdit.let { liveData ->
            liveData.observe(this, androidx.lifecycle.Observer { isEdit: Boolean ->

                findViewById<View>(R.id.bottom_layout).setViewVisibleOrGone(isEdit)
                // The storage text and the delete bar are never shown at the same time.
                findViewById<TextView>(R.id.tv_store).setViewVisibleOrGone(!isEdit)
                rightTitleBtn?.text = if (isEdit) "取消" else "管理"
            })
        }

        //删除课程 完成
        viewModel.courseDelFinished.let { liveData ->
            liveData.observe(this, androidx.lifecycle.Observer {
                // Leaves edit mode and reloads the list once the view model reports that deletion
                // is done.
                viewModel.isEdit.setValue(false)
                downloadFragment.refreshData()
            })
        }
    }

    private fun showHint() {
        // The hint reappears on each visit until OK is pressed; the flag stored in AppPrefs then
        // keeps it hidden for good.
        if (!AppPrefs.getAppBoolean("isShowedMyDownloadHint")) {
            findViewById<ConstraintLayout>(R.id.hint).setViewVisible()
            findViewById<TextView>(R.id.hint_subtitle).setSpannableText {
                append("请到你")
                // Only this middle phrase is colored yellow; the surrounding text keeps the view's
                // default color.
                appendColor(getColorCompat(R.color.yellow_ffdd00), "购买的课程-课程服务")
                append("中找资料哦")
            }
            findViewById<TextView>(R.id.hint_btn_ok).setOnClickListener {
                AppPrefs.putAppBoolean("isShowedMyDownloadHint", true)
                findViewById<ConstraintLayout>(R.id.hint).setViewGone()
            }
        }
    }


}
