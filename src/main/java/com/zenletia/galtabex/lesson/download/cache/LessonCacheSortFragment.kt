/*
 * Sorted, flat variant of the lesson cache list, backed by the view model's download list.
 */
package com.zenletia.galtabex.lesson.download.cache

import androidx.lifecycle.LiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload

class LessonCacheSortFragment : LessonCacheListFragment() {

    override fun getDownloadListLiveData(): LiveData<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>> {
        return viewModel.downloadListLiveData
    }

    override fun loadData() {
        // Sends the keyword (an empty string when none is set) and the sort_type argument, which
        // is null when the fragment has no arguments.
        viewModel.loadLessonCache(viewModel.getKeyword()?:"",arguments?.getString("sort_type"))
    }
}
