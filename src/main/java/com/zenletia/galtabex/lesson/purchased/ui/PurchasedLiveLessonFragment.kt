/*
 * Shows purchased live lessons in a list and times their start and end. delayInit builds the
 * adapter and wires two observers. Entity updates from the activity's shared view model patch
 * items that have the same lessonId. Each new lesson list reschedules timers on viewModel.handler
 * and is then bound to the adapter. Item binding goes through a lazily created
 * PurchasedListAdapter whose first access also subscribes to exeLiveData for after-class
 * navigation. The empty, error and loading views are restyled with a gray background.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedLessonViewModel
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel

class PurchasedLiveLessonFragment : AbsListFragment<PurchasedLessonViewModel>() {

    private var listAdapter: MultiTypeRecyclerViewAdapter<PurchasedEntity, String, String>? = null

    /**
     * This view model is shared with the host activity and supplies lessonInfo, entityLiveData and
     * showEmptyLiveData.
     */
    private val activityViewModel by lazy {
        createFragmentActivityViewModel(PurchasedViewModel::class.java)
    }

    /**
     * Because this is lazy, the exeLiveData observer is registered once, bound to the activity's
     * lifecycle, on first access. A non-null Exe navigates to the after-class page, using "" when
     * lessonInfo or its courseId is null.
     */
    private val depositAdapter by lazy {
        viewModel.exeLiveData().observe(this.activity as LifecycleOwner, Observer<Exe?> {
            requireActivity().dismissLoadingDialog()
            it?.let { exe ->
                PurchasedGroupLessonsFragment.gotoAfterClass(activityViewModel.lessonInfo()?.courseId ?: "", exe = exe)
            }

        })
        PurchasedListAdapter()
    }

    private fun initAdapter() {
        listAdapter = object :
            MultiTypeRecyclerViewAdapter<PurchasedEntity, String, String>(
                getRecyclerView(),
                R.layout.frag_live_lesson_item
            ) {
            override fun onBindItemEvent(
                itemHolder: CacheViewHolder,
                view: View,
                data: PurchasedEntity,
                position: Int
            ) {
                // The first item bind can be the access that creates depositAdapter and registers
                // its exeLiveData observer.
                depositAdapter.bindLessonItem(this@PurchasedLiveLessonFragment, viewModel, view, data, true)


            }

            override fun onBindHeaderEvent(
                headerHolder: CacheViewHolder,
                view: View,
                data: String,
                position: Int
            ) {

            }

            override fun onBindFooterEvent(
                footerHolder: CacheViewHolder,
                view: View,
                data: String,
                position: Int
            ) {
            }

        }
    }

    /**
     * 创建空数据的页面
     *
     * @return View
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val emptyView = super.createEmptyView(emptyMsgs, imgResId)
        // Adds 200dp of bottom padding, converted to pixels for the device density.
        emptyView.setPadding(0,0,0, DensityUtils.dp2px(activity, 200f))
        emptyView.findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return emptyView

    }

    /**
     * 创建失败的页面
     *
     * @return View
     */
    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        val errorView = super.createErrorView(listener, errorMsgs, errorImgRes)
        errorView.setPadding(0,0,0, DensityUtils.dp2px(activity, 200f))
        errorView.findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))

        return errorView

    }

    override fun createLoadingView(): View {
        val contentView = super.createLoadingView()
        contentView.findViewById<View>(R.id.bank_loading_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return contentView
    }



    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        initAdapter()

        // Replaces the data of every listed item with the entity's lessonId and then redraws the
        // whole list; a null entity is ignored.
        activityViewModel.entityLiveData().observe(this, Observer {
            if (it != null) {
                listAdapter?.getRvDatas()?.filter { data ->
                    data.lessonId == it.lessonId
                }?.forEach { liveData ->
                    liveData.setData(it)
                }
                listAdapter?.notifyDataSetChanged()
            }
        })
        viewModel.lessonsLiveData().observe(this, Observer {
            if (it != null) {
                // The cast requires the host to be a PurchasedLessonActivity, and it throws
                // otherwise.
                scheduleNextLesson(activity as PurchasedLessonActivity, it)
                listAdapter?.setBindingDatas(it)
                // 确保 depositAdapter 已初始化
                depositAdapter
            }
        })
        viewModel.setActivityViewModel(activityViewModel.lessonInfo())

        getRecyclerView().adapter = listAdapter
        val lp = getRecyclerView().layoutParams as? ViewGroup.MarginLayoutParams
        lp?.setMargins(
            DensityUtils.dp2px(requireContext(), 20f),
            0,
            DensityUtils.dp2px(requireContext(), 20f),
            0
        )

        getRecyclerView().layoutParams = lp
    }

    override fun showEmptyView() {
        super.showEmptyView()

        showEmptyPage(
            arrayListOf("课都讲完了，去回放课表看看吧"), R.drawable.img_livelist_noclass)
        // The value is written only when it is not already true, so observers are not notified
        // again with the same value.
        if (activityViewModel.showEmptyLiveData().value != true) {
            activityViewModel.showEmptyLiveData().value = true
        }
    }

    override fun createViewModel(): PurchasedLessonViewModel {
        return createFragmentViewModel(PurchasedLessonViewModel::class.java)
    }

    /**
     * All pending callbacks on viewModel.handler are cleared first, so each new list replaces the
     * earlier timers. Only lessons of type 0 or 1 are considered.
     */
    private fun scheduleNextLesson(activity: PurchasedLessonActivity, lessons: ArrayList<PurchasedEntity>?) {
        var waitTime = Long.MAX_VALUE
        val now = System.currentTimeMillis()
        var nextLesson: PurchasedEntity? = null
        viewModel.handler.removeCallbacksAndMessages(null)
        lessons?.forEach {
            if (it.lessonType == 0 || it.lessonType == 1) {
                // The first type 0/1 lesson with status 4 ends the whole scan. If its finish has
                // passed, or finish is null and counts as 0, nothing is scheduled; otherwise it
                // starts now and a refresh is posted for its finish time.
                if (it.playStatus == 4) {
                    val waitFinishTime = (it.finish ?: 0) - System.currentTimeMillis()
                    if (waitFinishTime <= 0) {
                        return
                    }
                    activity.startLesson(it)
                    viewModel.handler.postDelayed({
                        activity.refreshLessons()
                    }, waitFinishTime)
                    return
                }
                // Among status-3 lessons, the one with the smallest playTime minus now wins. With
                // now 1000 and playTimes 5000 and 3000, the second wins with waitTime 2000. A null
                // playTime gives a wait close to Long.MAX_VALUE.
                if (it.playStatus == 3) {
                    val waitTimeTemp = (it.playTime ?: Long.MAX_VALUE) - now
                    if (waitTimeTemp < waitTime) {
                        waitTime = waitTimeTemp
                        nextLesson = it
                    }
                }
            }
        }
        // If finish has already passed, nothing is scheduled. Otherwise the lesson starts at once
        // when its start time has passed, or after waitTime when it has not, and in both cases a
        // refresh is posted at finish. With now 1000, playTime 3000 and finish 9000, it starts
        // after 2000ms and refreshes after about 8000ms.
        nextLesson?.let {
            val waitFinishTime = (it.finish ?: 0) - System.currentTimeMillis()
            if(waitFinishTime<=0){
                return
            }

            if (waitTime <= 0) {
                activity.startLesson(it)
            } else {
                viewModel.handler.postDelayed({ activity.startLesson(it) }, waitTime)
            }

            viewModel.handler.postDelayed({
                activity.refreshLessons()
            },waitFinishTime)

        }
    }

    fun getDefaultFooterData(): String {
        return "已经没有更多了"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
