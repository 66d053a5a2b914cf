/*
 * Publishes each emitted lesson list to the LiveData as a fresh mutable copy.
 */
package com.zenletia.galtabex.lesson.download.manager.lesson

import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.db.LessonDb
import io.reactivex.functions.Consumer

class DownloadListConsumer(private val liveData: MutableLiveData<MutableList<IDownloadLesson>>) : Consumer<List<LessonDb>> {

    override fun accept(list: List<LessonDb>) {
        // Assigning value directly is allowed only on the main thread.
        liveData.value = list.toMutableList()
    }
}
