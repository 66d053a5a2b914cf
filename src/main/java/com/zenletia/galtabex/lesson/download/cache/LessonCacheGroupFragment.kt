/*
 * Grouped variant of the lesson cache list, backed by the view model's grouped download list.
 */
package com.zenletia.galtabex.lesson.download.cache

import androidx.lifecycle.LiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload

class LessonCacheGroupFragment : LessonCacheListFragment() {


    override fun getDownloadListLiveData(): LiveData<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>> {
        return viewModel.downloadGroupListLiveData
    }

    override fun loadData() {
        // A missing keyword is sent as an empty string rather than null.
        viewModel.loadLessonCacheGroup(viewModel.getKeyword()?:"")
    }
}
