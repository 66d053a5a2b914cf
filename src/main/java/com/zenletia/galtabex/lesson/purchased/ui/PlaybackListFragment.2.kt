/*
 * Shows playback lessons as sections in a purchased-lesson list and shows the learned count. It
 * reads the sections from the view model's playback LiveData and asks that view model to load the
 * list for the activity's current course.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import androidx.lifecycle.LiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedLessonViewModel

/**
 * 回放列表Fragment
 */
class PlaybackListFragment : PurchasedGroupLessonsFragment<PlayBackEntity>() {

    override fun getGroupLiveData(): LiveData<List<QMUISection<PlayBackEntity, PurchasedEntity>>> =
            (viewModel as PurchasedLessonViewModel).getPlayBackSections()

    /**
     * The sort type is null when the fragment has no arguments or no "sort_type" entry.
     */
    override fun loadData() {
        (viewModel as PurchasedLessonViewModel)
                .loadPlayBackList(activityViewModel.courseId, arguments?.getString("sort_type"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isShowLearnedCount() = true
}
