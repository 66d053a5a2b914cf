/*
 * Shows purchased-course playback sections by having the group-lessons base fragment load the
 * playback list, observe its sections and display learned counts.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import androidx.lifecycle.LiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity

/**
 * 已购课程：回放列表子页面
 */
class PlayBackListFragment : PurchasedGroupLessonsFragment<PlayBackEntity>() {

    override fun loadData() {
        // The sort order comes from the "sort_type" argument, and it is null when no arguments or
        // key were set.
        viewModel.loadPlayBackList(activityViewModel.courseId, arguments?.getString("sort_type"))
    }

    override fun getGroupLiveData(): LiveData<List<QMUISection<PlayBackEntity, PurchasedEntity>>> {
        return viewModel.getPlayBackSections()
    }

    override fun isShowLearnedCount(): Boolean {
        return true
    }
}
