/*
 * Shows the offline download list inside a host activity that must be a DownloadManagerActivity.
 * The view model's downloadList feeds the adapter through DownloadListObserver. Progress pushed by
 * DownloadFileUtils.uiNotifyLiveData is copied into the adapter's rows by matching downloadUrl,
 * and every such change recomputes the adapter's all-paused flag. manageStateLiveData switches
 * select mode, and a deleteLiveData emission triggers ResetObserver, which reloads the list and
 * leaves select mode. delayInit attaches the adapter before it registers the observers and
 * triggers the first load.
 */
package com.zenletia.galtabex.download.manager

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.showLoadingDialog
import com.galtabex.library.base.kc.PermissionRequesterProvider
import com.galtabex.library.base.kc.requestPermission
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.dataPacket.DataPacketUtil
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class DownloadManagerFragment : AbsListFragment<DownloadManagerViewModel>(), IMultiChooser<IDownloadItem> {
    /**
     * The cast throws if the host is another activity type, and lazy keeps its first result, so
     * reading this before attach would cache null.
     */
    private val mActivity: DownloadManagerActivity? by lazy {
        activity as DownloadManagerActivity?
    }

    override fun createViewModel(): DownloadManagerViewModel {
        return FragmentViewModels.obtainViewModel(this, DownloadManagerViewModel::class.java)
    }

    private val listAdapter by lazy {
        // The first callback handles a row click and only runs when the host provides a permission
        // delegate and the permission is granted; the click then goes to the view model and is
        // tracked.
        DownloadManagerAdapter(getRecyclerView(), { item ->
            ((activity as? PermissionRequesterProvider)?.createPermissionDelegate())?.run {

                requestPermission(this@DownloadManagerFragment.activity, granted = {
                    viewModel.onClickLessonItem(item)

                    val lessonId = (item as? IDownloadLesson)?.lessonId
                    //下载状态转换为埋点上报的状态值
                    val status = when (item.downloadStatus) {
                        // Statuses 0, 1 and 4 are all reported as 0, 2 as 1, 3 as 2, and any other
                        // value as 3; for example, status 4 is sent as "0".
                        0, 1, 4 -> 0

                        2 -> 1

                        3 -> 2

                        else -> 3

                    }.toString()
                    val fileId = (item as? IDownloadPart)?.partId
                    //按下载地址区分课程类型
                    val courseType = when {
                        // The URL checks come first, so a lesson with a course file URL reports 1,
                        // not 2; when nothing matches, toString on null sends the text "null".
                        DataPacketUtil.isCourseFileUrl(item.downloadUrl) -> 1

                        DataPacketUtil.isYujingFileUrl(item.downloadUrl) -> 0

                        item is IDownloadLesson -> 2

                        else -> null
                    }.toString()


                    val params = TrackParams.buildParams(status = status, courseType = courseType, lessonId = lessonId)
                    params["fileId"] = fileId ?: ""
                    EventTracker.trackEvent(mActivity?.pageInfo(),
                            AppEvent.downloadMissonClick,
                            params)

                })
            }
        }, {
            // The header button passes true to start everything and false to pause everything.
            // checkAllItemState runs at once, before any status changes, and later progress
            // updates correct the flag.
            if (it) {
                onDownloadAllStart()
                checkAllItemState()
                EventTracker.trackEvent(mActivity?.pageInfo(),
                        AppEvent.allStartClick)
            } else {
                viewModel.pauseAllDownload()
                checkAllItemState()
            }
        })
    }

    override fun closeSelfDialog() {
        requireActivity().dismissLoadingDialog()
    }

    /**
     * The unchecked cast gives null when the current value is not a MutableList.
     */
    override fun getMultiChooseDataList(): MutableList<IDownloadItem>? = viewModel.downloadList.value as? MutableList<IDownloadItem>

    override fun getAdapter(): RecyclerView.Adapter<*>? = listAdapter

    override fun createLoadingView(): View {
        return super.createLoadingView().apply {
            findViewById<View>(R.id.bank_loading_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        initRecyclerView()
        resetBottomData()
        initLiveDataObserver()
        initDownloadObserver()
    }

    override fun resetBottomData(force: Boolean) {
        // The bottom bar is rebound only while this page is visible to the user, unless the caller
        // forces it.
        if (userVisibleHint || force) {
            mActivity?.chooserBottomDelegate?.bind(this, mActivity?.courseBottomView)
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf(getString(R.string.view_downloaded_empty)), R.drawable.img_offlinedownload_nocourse)
        view?.findViewById<View>(R.id.bank_error_view)
                ?.setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
    }

    override fun showSelfDialog() {
        requireActivity().showLoadingDialog(R.string.dialog_loading_message)
    }

    override fun changeItemChanged() {

    }

    private fun checkAllItemState() {
        // The flag is true only when every row has status 2, and it is also true for an empty
        // list.
        var allPause = true
        (listAdapter.getRvDatas() as ArrayList<IDownloadItem>).forEach {
            if (it.downloadStatus != 2) allPause = false
        }
        listAdapter.isAllPause = allPause
        listAdapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        getRecyclerView().apply {
            adapter = listAdapter
            //关闭item变化动画
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

    }

    private fun initDownloadObserver() {
        DownloadFileUtils.uiNotifyLiveData.observe(this, Observer {
            it?.let {
                updateListItem(it)

                checkAllItemState()
                // Status 1 reloads the whole list; every other status only patches the matching
                // rows in place.
                if (it.downloadStatus == 1) {
                    viewModel.refreshDownloadList()
                }
            }

        })
        DownloadFileUtils.allRefreshLiveData.observe(this, Observer {
            viewModel.refreshDownloadList()
        })
    }

    private fun initLiveDataObserver() {
        with(viewModel) {
            downloadList.observe(this@DownloadManagerFragment, DownloadListObserver(this, this@DownloadManagerFragment))
            manageStateLiveData.observe(this@DownloadManagerFragment, Observer {
                // Each mode switch clears all checks, so no selection carries over between modes.
                listAdapter.getRvDatas().forEach {
                    it.isChecked = false
                }
                listAdapter.isSelectMode = it
                listAdapter.notifyDataSetChanged()
                resetBottomData()
            })
            deleteLiveData.observe(this@DownloadManagerFragment, ResetObserver(this))
            //初始化时触发加载
            refreshDownloadList()
        }
    }

    private fun onDownloadAllStart() = (activity as PermissionRequesterProvider?)?.createPermissionDelegate()?.run {
        requestPermission(this@DownloadManagerFragment.activity, granted = {
            viewModel.startAllDownload()
        })
    }

    private fun updateListItem(item: IDownloadItem) {
        val rvDatas = listAdapter.getRvDatas() as ArrayList<IDownloadItem>
        // Every row with the same URL is updated. An item with no matching row changes nothing,
        // but the list is still redrawn.
        rvDatas.forEach { itemData ->
            if (item.downloadUrl == itemData.downloadUrl) {
                itemData.downloadStatus = item.downloadStatus
                itemData.downloadedSize = item.downloadedSize
                itemData.size = item.size
            }
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class DownloadListObserver(
            private val viewModel: DownloadManagerViewModel,
            private val f: DownloadManagerFragment
    ) : Observer<List<IDownloadItem>> {
        override fun onChanged(it: List<IDownloadItem>?) {
            it?.let {
                f.showContentPage()
                //如果没有下载项目
                if (it.isEmpty()) {
                    f.showEmptyView()
                    f.activity?.finish()

                } else {
                    // The old rows are passed in before resetBindingDatas replaces them, so this
                    // call must come first.
                    viewModel.refreshCheckState(f.listAdapter.getRvDatas(), it)
                    //如果没有插入"全部开始Header"
                    if (!f.listAdapter.checkHeaderExist()) {
                        f.listAdapter.addHeaderView(true, R.layout.download_mannager_all_start_btn_layout)
                    }
                    f.listAdapter.resetBindingDatas(it.toMutableList())
                    f.checkAllItemState()

                    f.resetBottomData()

                }
            }

        }
    }

    private class ResetObserver(
            private val viewModel: DownloadManagerViewModel) : Observer<Boolean> {
        override fun onChanged(it: Boolean?) {
            // The Boolean is ignored, so any emission, true or false, reloads the list, leaves
            // select mode and recounts active downloads.
            viewModel.refreshDownloadList()
            viewModel.manageStateLiveData.value = false
            DownloadFileUtils.refreshDownloadingCount()
        }
    }

}
