/*
 * Holds the course passed to the completed-downloads screen and a LiveData flag for its manage
 * state.
 */
package com.zenletia.galtabex.download.completed.vm

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.db.CourseDb

class DownloadCompletedActivityViewModel : BaseViewModel() {


    /**
     * A missing or non-CourseDb extra yields an empty CourseDb, so course is never null.
     */
    private val courseLazy = lazy {
        val course = intent?.getSerializableExtra(CourseDb::class.java.simpleName)
        if (course != null && course is CourseDb) course else CourseDb()
    }

    val manageStateLiveData = MutableLiveData<Boolean>()

    val course by courseLazy

}
