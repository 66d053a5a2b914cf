/*
 * Shows the lessons that can be cached as a multi-select list inside LessonCacheActivity, and
 * feeds the activity's chooser manager and bottom bar. LessonCacheAllViewModel supplies
 * allDownloadList, and LessonCacheCommonViewModel holds per-lesson download statuses in
 * mStatusMap. A lesson with no status is selectable, and any status makes its row read-only. Both
 * LiveData sources are observed in delayInit, and each change recomputes enable flags through
 * modifyEnable before the rows are bound again. Tapping a row flips isChecked on its data item and
 * notifies the activity's manager, which reads the selection back through getMultiChooseDataList.
 */
package com.zenletia.galtabex.lesson.download.cache

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.download.viewmodel.LessonCacheAllViewModel
import com.zenletia.galtabex.lesson.download.viewmodel.LessonCacheCommonViewModel
import com.zenletia.galtabex.util.FileUtil

class LessonCacheAllFragment : AbsListFragment<LessonCacheAllViewModel>(), IMultiChooser<LessonCacheDownload> {

    /**
     * Created lazily on first use, which is either a row bind calling getStatus or delayInit
     * observing mStatusMap.
     */
    val mActivityViewModel by lazy { FragmentViewModels.createFragmentActivityViewModel(this, LessonCacheCommonViewModel::class.java) }

    private val mAdapter: SimpleRecyclerViewAdapter<LessonCacheDownload> by lazy {
        // The binder sets every visual property in both branches because row views are recycled.
        // Otherwise a row reused from a disabled lesson would keep its grey colours, its hidden
        // checkbox or its status text.
        SimpleRecyclerViewAdapter<LessonCacheDownload>(
                getRecyclerView(), R.layout.acty_lesson_cache_list_item_layout,
                { holder, view, data, position ->
                    view.findViewById<TextView>(R.id.lesson_cache_item_title_txt)
                            .apply {
                                kcText(data.title, true)
                            }
                    view.findViewById<TextView>(R.id.lesson_cache_item_index_txt)
                            .apply {
                                kcText(data.index.toString(), true)
                            }
                    view.findViewById<TextView>(R.id.lesson_cache_size_txt)
                            .apply {
                                // A null androidSize is formatted as 0.
                                kcText(FileUtil.formatMegabytes(data.androidSize ?: 0))
                            }
                    view.findViewById<TextView>(R.id.lesson_cache_item_name_txt)
                            .apply {
                                kcText(data.teacherName)
                            }

                    val type = data.lessonType
                    // Only lessonType 1 and 2 get a label. Every other type gets an empty string,
                    // so a recycled row does not keep an earlier label.
                    val labelStr = when (type) {
                        1 -> "回放"
                        2 -> "录播"
                        else -> ""
                    }

                    view.findViewById<TextView>(R.id.lesson_cache_item_label).apply {
                        text = labelStr
                    }

                    // Only lessons without a download status can be selected
                    if (mActivityViewModel.getStatus(data.lessonId) == null) {
                        view.findViewById<TextView>(R.id.lesson_cache_item_index_txt).setTextColor(resources.getColor(R.color.black_323232))
                        view.findViewById<TextView>(R.id.lesson_cache_item_index_txt).isEnabled = true
                        view.findViewById<TextView>(R.id.lesson_cache_item_title_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_title_font))
                        view.findViewById<TextView>(R.id.lesson_cache_size_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_size_font))
                        view.findViewById<TextView>(R.id.lesson_cache_item_name_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_name_font))
                        view.findViewById<TextView>(R.id.lesson_cache_item_status_txt).setViewGone()
                        view.findViewById<CheckBox>(R.id.lesson_item_checkbox).visibility = View.VISIBLE
                        // The checkbox only mirrors data.isChecked. The row click below flips that
                        // flag and relies on the manager's changeItemChanged to refresh the views.
                        view.findViewById<CheckBox>(R.id.lesson_item_checkbox).isChecked = data.isChecked
                        view.findViewById<TextView>(R.id.lesson_cache_item_label).alpha = 1f
                        view.findViewById<TextView>(R.id.lesson_cache_item_label).setTextColor(resources.getColor(R.color.orange1))
                        // Sets the label background's drawable level; disabled rows set it back to
                        // 0.
                        view.findViewById<TextView>(R.id.lesson_cache_item_label).background.level = 2


                        view.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener {
                            data.isChecked = !data.isChecked
                            (activity as? LessonCacheActivity)?.getMultiChooserManager()?.changeItemChanged()
                        }
                    } else {
                        // An empty listener replaces any toggle listener left from an earlier
                        // selectable binding of this recycled view, so taps on disabled rows
                        // change nothing.
                        view.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener { }
                        view.findViewById<CheckBox>(R.id.lesson_item_checkbox).visibility = View.INVISIBLE
                        view.findViewById<TextView>(R.id.lesson_cache_item_index_txt).setTextColor(resources.getColor(R.color.light_gray_a8a8a8))
                        val unableColor = requireContext().getColorCompat(R.color.frag_lesson_cache_item_unable_font)
                        view.findViewById<TextView>(R.id.lesson_cache_item_title_txt).setTextColor(unableColor)
                        view.findViewById<TextView>(R.id.lesson_cache_size_txt).setTextColor(unableColor)
                        view.findViewById<TextView>(R.id.lesson_cache_item_name_txt).setTextColor(unableColor)
                        view.findViewById<TextView>(R.id.lesson_cache_item_status_txt).setTextColor(unableColor)
                        // A status of 1 in mStatusMap picks "已下载". Any other value, including a
                        // missing map entry while getStatus is non-null, picks "正在下载".
                        if (mActivityViewModel.mStatusMap.value?.get(data.lessonId) == 1) {
                            "已下载"
                        } else {
                            "正在下载"
                        }.let {
                            view.findViewById<TextView>(R.id.lesson_cache_item_label).alpha = 0.4f
                            view.findViewById<TextView>(R.id.lesson_cache_item_status_txt).kcText(it)
                            view.findViewById<TextView>(R.id.lesson_cache_item_status_txt).setViewVisible()
                        }

                        view.findViewById<TextView>(R.id.lesson_cache_item_label).setTextColor(resources.getColor(R.color.light_gray_a8a8a8))
                        view.findViewById<TextView>(R.id.lesson_cache_item_label).background.level = 0
                    }

                    // Only the last row gets 10dp of bottom padding and the bottom-rounded
                    // background. For example, with 5 items, position 4 gives 4 + 1 == 5. Other
                    // rows reset padding and background because they may be recycled from a former
                    // last row.
                    if (position + 1 == mAdapter.itemCount) {
                        view.findViewById<FrameLayout>(R.id.item_container).setPadding(0, 0, 0, DensityUtils.dpToPx(requireContext(), 10f))
                        view.findViewById<ConstraintLayout>(R.id.cl_item).setBackgroundResource(R.drawable.rectangle_5dp_white_bottom_half)
                    } else {
                        view.findViewById<FrameLayout>(R.id.item_container).setPadding(0, 0, 0, 0)
                        view.findViewById<ViewGroup>(R.id.cl_item).setBackgroundColor(requireActivity().getColorCompat(R.color.white))
                    }
                })
    }

    /**
     * Enable flags are refreshed first so the manager sees current statuses. The returned list is
     * the same instance the adapter binds, so isChecked changes made by either side are shared.
     * The result is null before the first load.
     */
    override fun getMultiChooseDataList(): MutableList<LessonCacheDownload>? {
        modifyEnable(viewModel.allDownloadList.value)
        return viewModel.allDownloadList.value
    }

    /**
     * Nothing to do here, because row clicks notify the activity's manager directly.
     */
    override fun changeItemChanged() = Unit

    /**
     * Recolours the base empty view's bank_error_view background to gray_f8.
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createEmptyView(emptyMsgs, imgResId).apply {
            findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        }
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // The listener passed in is ignored. The error view's retry always calls viewModel.load().
        return super.createErrorView(View.OnClickListener { viewModel.load() }, errorMsgs, errorImgRes).apply {
            findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        }
    }

    /**
     * The RecyclerView is set up before the observers so the adapter is attached when the first
     * list arrives. Observing before load() ensures the load result is delivered.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        initRecyclerView()
        viewModel.apply {
            // On each new list, enable flags are computed before binding. resetBottomData then
            // rebinds the bottom bar to the new data.
            allDownloadList.observe(this@LessonCacheAllFragment, Observer {
                modifyEnable(it)
                mAdapter.setBindingDatas(it)
                resetBottomData()
            })
            load()
        }
        // A status change does not replace the list, so flags are recomputed in place and every
        // row is bound again.
        mActivityViewModel.mStatusMap.observe(this, Observer {
            modifyEnable(viewModel.allDownloadList.value)
            mAdapter.notifyDataSetChanged()
        })
    }

    override fun resetBottomData(force: Boolean) {
        // Only the fragment whose userVisibleHint is true binds the activity's bottom bar, unless
        // force is set.
        if (userVisibleHint || force) {
            (activity as? LessonCacheActivity)?.getMultiChooserManager()?.bind(this, (activity as? LessonCacheActivity)?.getBottomBar())
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Adds the fragment's own message and image to the empty page after the base behaviour
        // runs.
        showEmptyPage(arrayListOf(resources.getString(R.string.frag_lesson_cache_empty_message_up)),
                R.drawable.img_offlinedownload_nocourse)
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return mAdapter
    }

    override fun createViewModel() = FragmentViewModels.createFragmentViewModel(this, LessonCacheAllViewModel::class.java)

    private fun initRecyclerView() {
        // The top margin is -10dp, which pulls the list up by 10dp, with 20dp on each side. If the
        // layout params are not MarginLayoutParams, no margins are applied.
        val params = getRecyclerView().layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(DensityUtils.dpToPx(requireContext(), 20f),
                DensityUtils.dpToPx(requireContext(), -10f),
                DensityUtils.dpToPx(requireContext(), 20f), 0)
        getRecyclerView().layoutParams = params
        getRecyclerView().adapter = mAdapter
        getRecyclerView().layoutManager = LinearLayoutManager(requireActivity())
        (getRecyclerView().itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * A lesson is enabled exactly when getStatus returns null for its lessonId. A null list is
     * skipped.
     */
    private fun modifyEnable(list: ArrayList<LessonCacheDownload>?) {
        list?.apply {
            forEach {
                it.enable = mActivityViewModel.getStatus(it.lessonId) == null
            }
        }
    }
}
