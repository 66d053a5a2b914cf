/*
 * Lists downloaded lessons inside DownloadCompletedActivity and lets the user either play them or
 * select several to delete. The fragment's own view model supplies the list and one-shot events.
 * An activity-scoped view model holds the shared manage-mode flag, and the activity's selection
 * helper drives the bottom bar. delayInit attaches the adapter and registers the observers before
 * it starts loading, so the first list emission is seen. Item clicks either toggle checks in
 * manage mode or go to the view model, whose events open the player, a confirm dialog or a toast.
 */
package com.zenletia.galtabex.download.completed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.download.completed.vm.DownloadCompletedActivityViewModel
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.viewmodel.DownloadLessonViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

/**
 * @description  已下载的课程列表
 *
 */
class LessonDownloadCompletedFragment : AbsListFragment<DownloadLessonViewModel>(), IMultiChooser<CheckAbleItem> {

    /**
     * Scoped to the host activity, so the manage-mode flag set there is the same one this fragment
     * observes and writes.
     */
    private val mActivityViewModel: DownloadCompletedActivityViewModel by lazy {
        createFragmentActivityViewModel(DownloadCompletedActivityViewModel::class.java)
    }

    /**
     * Cached on first access. The nullable cast gives null only when no activity is attached; a
     * host of another type throws.
     */
    private val mActivity: DownloadCompletedActivity? by lazy {
        this.getActivity() as DownloadCompletedActivity?
    }

    /**
     * Hands the live list to the multi-chooser by casting it, and is null before the first load.
     */
    override fun getMultiChooseDataList(): MutableList<CheckAbleItem>? {
        return viewModel.downloadLessonGroupItems.value as MutableList<CheckAbleItem>?
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val emptyView = super.createEmptyView(emptyMsgs, imgResId)
        val emptyBg = emptyView.findViewById<View>(R.id.bank_error_view)
        emptyBg.setBackgroundColor(getColorCompat(this.requireActivity(), R.color.gray_f8))
        return emptyView
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        // The listener passed in is ignored and replaced, so retrying from the error page always
        // reloads the downloaded lessons.
        val emptyView = super.createErrorView(View.OnClickListener { viewModel.loadDownloadLessons() }, errorMsgs, errorImgRes)
        val emptyBg = emptyView.findViewById<View>(R.id.bank_error_view)
        emptyBg.setBackgroundColor(getColorCompat(this.requireActivity(), R.color.gray_f8))
        return emptyView
    }

    override fun createLoadingView(): View {
        val loadingView = super.createLoadingView()
        val emptyBg = loadingView.findViewById<View>(R.id.bank_loading_view)
        emptyBg.setBackgroundColor(getColorCompat(this.requireActivity(), R.color.gray_f8))
        return loadingView
    }

    /**
     * lazy init
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Adds 20dp horizontal margins. The cast requires the RecyclerView's layout params to be
        // margin layout params.
        getRecyclerView().layoutParams = (getRecyclerView().layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.setMargins(
                DensityUtils.dp2px(requireContext(), 20.0f),
                0,
                DensityUtils.dp2px(requireContext(), 20.0f),
                0
            )
        }
        // With force set to true, the bottom bar is bound even before the fragment is reported
        // visible.
        resetBottomData(true)
        getRecyclerView().adapter = listAdapter
        initLiveDataObserver()
        viewModel.loadDownloadLessons()
    }

    override fun resetBottomData(force: Boolean) {
        // Only a visible fragment, or a forced call, binds itself and the activity's bottom view
        // to the shared selection helper.
        if (userVisibleHint || force) {
            mActivity?.getSelectionHelper()?.bind(this, mActivity?.getBottomView())
        }
    }

    override fun changeItemChanged() {
    }

    override fun createViewModel(): DownloadLessonViewModel {
        return createFragmentViewModel(DownloadLessonViewModel::class.java)
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf("你还没有下载好的课程哦"), R.drawable.img_offlinedownload_nocourse)
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = listAdapter

    private val listAdapter: LessonListAdapter by lazy {
        LessonListAdapter(getRecyclerView()) {
            // In manage mode a click toggles the item's check and updates the selection count;
            // otherwise the click is passed to the view model and tracked.
            if (mActivityViewModel.manageStateLiveData.value == true) {
                it.isChecked = !it.isChecked
                mActivity?.getSelectionHelper()?.changeItemChanged()
            } else {
                viewModel.onLessonClick(it)
                EventTracker.trackEvent(mActivity?.pageInfo(), AppEvent.downloadedLessonClick, TrackParams.buildParams(it.courseId, it.lessonId))
            }
        }
    }

    private fun initLiveDataObserver() {
        // Any switch into or out of manage mode clears every check, so selections never carry
        // over. The list is then redrawn in the new mode and the bottom bar is rebound.
        mActivityViewModel.manageStateLiveData.observe(this, Observer {
            listAdapter.getRvDatas().forEach { lessonDb ->
                lessonDb.isChecked = false
            }
            listAdapter.setSelectMode(it)
            listAdapter.notifyDataSetChanged()
            resetBottomData()
        })

        // A null list is ignored. An empty list shows the empty page over the content page and
        // clears the adapter. In either case the selection helper then recounts.
        viewModel.downloadLessonGroupItems.observe(this, Observer { list ->
            list?.let {
                showContentPage()
                if (list.isEmpty()) {
                    showEmptyView()
                    listAdapter.resetBindingDatas(ArrayList())
                } else {
                    listAdapter.resetBindingDatas(it as MutableList<LessonDb>)
                }
                mActivity?.getSelectionHelper()?.resetBottomData()
                mActivity?.getSelectionHelper()?.changeItemChanged()
            }
        })
        // Each delete result refreshes the downloading count and reloads the list.
        viewModel.deleteLiveData.observe(this, CompletedStateObserver(viewModel))

        // Observed against the fragment's lifecycle.
        viewModel.lessonDisableEvent.observe(this, Observer {
            // The dialog is shown before its title, buttons and listener are set. Confirming opens
            // the player for the emitted lesson.
            val tip = CommonConfirmTipDialog(mActivity)
            tip.show()
            tip.setTitle(R.string.view_download_lesson_downloaded_notify_tip)
            tip.setCancleTxt(R.color.dialog_cancle_bule, R.string.acty_lesson_cache_title_close)
            tip.setConfirmTxt(R.color.dialog_cancle_bule, R.string.continue_player)
            tip.setClickListener(DialogConfirmListener(it))
            listAdapter.notifyDataSetChanged()
        })

        viewModel.lessonFileBrokenEvent.observe(this, Observer {
            ToastManager.showToast(s = "下载的课程已损坏，请删除后重新下载")
            listAdapter.notifyDataSetChanged()
        })
        viewModel.gotoOfflinePlayerEvent.observe(this, Observer {
            PlayUtils.openPlayer(it)
            listAdapter.notifyDataSetChanged()
        })
    }

    fun deleteSelectItems(list: List<LessonDb>?) {
        list?.let {
            // Deletion runs only while the fragment is resumed; otherwise the request is dropped
            // and manage mode stays on.
            if (isResumed) {
                viewModel.onClickDeleteSelected(it)
                // Turning manage mode off fires the observer above, which clears the checks and
                // rebinds the bottom bar.
                mActivityViewModel.manageStateLiveData.value = false
            }
        }
    }
}
