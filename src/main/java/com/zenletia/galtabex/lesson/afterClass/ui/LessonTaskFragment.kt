/*
 * Shows the after-class task page for the current course by observing three LiveData streams on a
 * TaskViewModel obtained through FragmentViewModels.createFragmentActivityViewModel. Every
 * emission first re-decides between the empty page and the content page. It then fills the
 * single-day container with a RequiredTaskFragment and the recommendation container with a
 * RecommendTaskFragment, or shows the ad image. delayInit registers all observers and then
 * requests activity data, while onResume requests single-day and recommended data again. The
 * course id always comes from the host PurchasedLessonActivity.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.NetworkUtils
import com.galtabex.library.base.color.dpToPx
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.galtabex.shell.R as ShellR
import com.zenletia.common.launchUriAction
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem
import com.zenletia.galtabex.lesson.afterClass.model.CourseDailyTaskActivity
import com.zenletia.galtabex.lesson.afterClass.viewmodel.TaskViewModel
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class LessonTaskFragment : AbsFragment<TaskViewModel>() {

    /**
     * This runs from every observer, so the page state is recomputed whenever any of the three
     * streams emits. The rule that decides emptiness lives in viewModel.checkShowEmptyPage.
     */
    private fun checkShowEmptyPage() {
        // 检验是否展示 空缺页模式 还是 显示非空页面
        if (viewModel.checkShowEmptyPage()) {
            // The empty page shows this single message together with the no-class illustration.
            showEmptyPage(arrayListOf("今天没有任务，去复习一下上过的课吧！"), R.drawable.img_livelist_noclass)
        } else {
            showContentPage()
        }
    }

    /**
     * The host activity is cast on every read, so this throws if the fragment is detached or
     * hosted by an activity that is not a PurchasedLessonActivity.
     */
    private val courseId: String
        get() = (activity as PurchasedLessonActivity).viewModel.courseId

    override fun getContentId(): Int {
        return R.layout.fragment_lesson_task_layout
    }

    override fun createViewModel(): TaskViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, TaskViewModel::class.java)
    }

    /**
     * Page state is driven by checkShowEmptyPage in the observers below, not by the base class.
     */
    override fun isAutoObservePageLiveData(): Boolean {
        return false
    }

    private fun showSingleDayCard() {
        viewModel.singleDayLiveData
                .observe(this, Observer<ArrayList<CalendarTaskSingleItem>> {
                    checkShowEmptyPage()
                    val container = view!!.findViewById<View>(R.id.single_day_task_list_container)
                    // The container is shown only for a non-null, non-empty list. For example, an
                    // empty list hides it and the observer stops there.
                    container.setViewVisibleOrGone(it != null && it.isNotEmpty())
                    if (it == null || it.isEmpty()) {
                        return@Observer
                    }
                    // The child fragment reads singleDayLiveData itself through
                    // getDataSourceLiveData, so one instance is enough. The tag lookup stops later
                    // emissions from replacing it.
                    if (childFragmentManager.findFragmentByTag(RequiredTaskFragment::class.java.simpleName) != null) {
                        return@Observer
                    }
                    childFragmentManager.beginTransaction()
                            .replace(ShellR.id.single_day_task_list_container, RequiredTaskFragment(),
                                    RequiredTaskFragment::class.java.simpleName)
                            .commit()
                })
    }

    private fun showRecommendCard() {
        viewModel.recommendDailyTaskLiveData.observe(this, Observer<ArrayList<CalendarTaskSingleItem>> {
            checkShowEmptyPage()
            if (it == null || it.isEmpty()) {
                return@Observer
            }
            // The same single-instance guard applies here. RecommendTaskFragment observes
            // recommendDailyTaskLiveData on its own after it is added.
            if (childFragmentManager.findFragmentByTag(RecommendTaskFragment::class.java.simpleName) != null) {
                return@Observer
            }
            childFragmentManager.beginTransaction()
                    .replace(R.id.recommendTaskContainer, RecommendTaskFragment(),
                            RecommendTaskFragment::class.java.simpleName)
                    .commit()
        })
    }

    private fun showActivityCard() {
        viewModel.activityLiveData
                .observe(this, Observer<ArrayList<CourseDailyTaskActivity>> {
                    checkShowEmptyPage()
                    if (it == null || it.isEmpty()) {
                        return@Observer
                    }
                    // Only the first activity entry is used. The ad image and the divider are
                    // shown only when its appUrl is neither null nor empty, so an appUrl of ""
                    // hides both.
                    val adURLs = it[0]
                    val hasActivity = adURLs.appUrl.isNullOrEmpty().not()

                    view!!.findViewById<View>(R.id.adImageView).setViewVisibleOrGone(hasActivity)
                    view!!.findViewById<View>(R.id.diver).setViewVisibleOrGone(hasActivity)
                    if (hasActivity.not()) {
                        return@Observer
                    }

                    // A tap opens the entry's appUrl and then records a spreadClick event with the
                    // course id, the entry's condition as task status and its id as position id.
                    view!!.findViewById<View>(R.id.adImageView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val appUrl = adURLs.appUrl
                            if (appUrl != null) {
                                appUrl.launchUriAction(requireActivity(), adURLs.name)
                            }
                            EventTracker.trackEvent((activity as PurchasedLessonActivity).pageInfo(), AppEvent.spreadClick,
                                    TrackParams.buildParams(courseId = courseId, taskStatus = adURLs.condition.toString(), positionId = adURLs.id.toString()))
                        }
                    })
                    (view!!.findViewById<View>(R.id.adImageView) as ImageView).loadImage(adURLs.appImgUrl)
                })
    }

    /**
     * Empty and error views both get 200dp of bottom padding and a gray_f8 background on
     * bank_error_view. The loading view below only gets the background.
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val emptyView = super.createEmptyView(emptyMsgs, imgResId)
        emptyView.setPadding(0, 0, 0, requireActivity().dpToPx(200f))
        emptyView.findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return emptyView
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        val errorView = super.createErrorView(listener, errorMsgs, errorImgRes)
        errorView.setPadding(0, 0, 0, requireActivity().dpToPx(200f))
        errorView.findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return errorView
    }

    override fun createLoadingView(): View {
        val loadingView = super.createLoadingView()
        loadingView.findViewById<View>(R.id.bank_loading_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return loadingView
    }

    /**
     * The three observers are registered before activity data is requested. Single-day and
     * recommended data are requested in onResume instead, so they refresh every time the page
     * resumes.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showSingleDayCard()
        showRecommendCard()
        showActivityCard()
        viewModel.loadActivity(courseId)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // With no network nothing is requested, and the values already held by the LiveData stay
        // on screen.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            viewModel.requestSingleDayData(courseId)
            viewModel.loadRecommendDailyTask(courseId)
        }
    }
}
