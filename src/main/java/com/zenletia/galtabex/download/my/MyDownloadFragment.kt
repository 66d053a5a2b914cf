/*
 * Lists the downloaded courses in a RecyclerView and supplies the hosting activity's bottom
 * chooser bar with the courses that can be picked. The fragment's own view model drives the list
 * through its downloadedFiles LiveData. Each update refills the adapter, shows or hides the
 * activity's right button, and rebinds the bottom bar. A second view model, shared with the
 * activity, carries the select mode flag, and each change of that flag clears all checks and
 * redraws the list.
 */
package com.zenletia.galtabex.download.my

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.download.my.viewmodel.MyDownloadActivityViewModel
import com.zenletia.galtabex.download.my.viewmodel.DownloadedFileViewModel
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import kotlinx.android.synthetic.main.recyclerview_layout.*

class MyDownloadFragment : AbsFragment<DownloadedFileViewModel>(), IMultiChooser<CourseDb> {

    override fun getContentId(): Int {
        return R.layout.recyclerview_layout
    }

    // The loaded list mixes group header strings with courses, so only the CourseDb entries are
    // copied; an empty list comes back while no data has loaded yet.
    override fun getMultiChooseDataList(): MutableList<CourseDb>? {
        val list = mutableListOf<CourseDb>()
        viewModel.downloadedFiles.value?.forEach {
            if (it is CourseDb) {
                list.add(it)
            }
        }
        return list
    }

    // Lazy so that the synthetic recyclerView already exists when the adapter is first used. The
    // click lambda logs a course click and returns whether the click may proceed: false for a
    // disabled or expired course.
    private val mAdapter by lazy {
        MyDownloadCourseAdapter(recyclerView) {
            EventTracker.trackEvent(mActivity?.pageInfo(),
                    AppEvent.courseClick,
                    TrackParams.buildParams(it.courseId.toString()))
            !it.disabled && !it.isExpiration()
        }
    }

    private val mActivity by lazy {
        (activity as MyDownloadActivity?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //activity共享的viewModel
    private val mActivityViewModel: MyDownloadActivityViewModel by lazy {
        // Scoped to the activity, so the activity and its fragments read the same select mode.
        FragmentViewModels.createFragmentActivityViewModel(this, MyDownloadActivityViewModel::class.java)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.apply {
            downloadedFiles.observe(this@MyDownloadFragment, Observer { dataWrap ->
                mAdapter.resetBindingDatas(dataWrap?.toMutableList())
                // The right button shows only when the list is non-null and has at least one
                // entry.
                mActivity?.showRightBtn(!(dataWrap == null || dataWrap.isEmpty()))
                resetBottomData()
            })
            refreshData()
        }

        // Each time select mode switches, every checked flag is cleared, so a new mode starts with
        // nothing selected; the full notify then redraws all rows.
        mActivityViewModel.selectModeLiveData().observe(this, Observer {
            mAdapter.getRvDatas().forEach { item ->
                if (item is CheckAbleItem) {
                    item.isChecked = false
                }
            }
            mAdapter.isSelectMode = it
            mAdapter.notifyDataSetChanged()
            resetBottomData()
        })

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
    }

    override fun changeItemChanged() {
    }

    override fun resetBottomData(force: Boolean) {
        // Binds the bar only while this fragment is visible to the user, or when forced, so a
        // fragment the user cannot see does not take over the activity's shared bottom view.
        if (userVisibleHint || force) {
            mActivity?.chooserBottomDelegate?.bind(this, mActivity?.courseBottomView)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return mAdapter
    }

    override fun createViewModel(): DownloadedFileViewModel {
        return FragmentViewModels.createFragmentViewModel(this, DownloadedFileViewModel::class.java)
    }


    fun refreshData() {
        viewModel.refreshData()
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(
                arrayListOf(getString(R.string.view_downloaded_empty)),
                R.drawable.img_offlinedownload_nocourse
        )
        // Runs after the empty page is shown, because the view found by this id is only recolored
        // once it exists.
        view?.findViewById<View>(R.id.bank_error_view)?.setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
    }
}
