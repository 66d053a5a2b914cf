/*
 * Applies loaded lesson info to the purchased-lesson activity: it stores the title in the view
 * model, shows it, sets up the task tab when needed, and passes on the display settings. A null
 * entity is ignored.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel

/**
 * ::LessonInfo结果回调
 */
internal class LessonInfoObserver(
    private val viewModel: PurchasedViewModel,
    private val activity: PurchasedLessonActivity,
    private val bundle: Bundle?
) : Observer<LessonInfoEntity> {
    override fun onChanged(lessonInfoEntity: LessonInfoEntity?) {
        lessonInfoEntity?.let {
            viewModel.title = it.title ?: ""
            activity.setNewTitle(it.title)

            // needTask counts only when it equals 1, so null, 0 or 2 all leave the task tab
            // hidden.
            val isNeedTask = (lessonInfoEntity.needTask != null) &&
                    lessonInfoEntity.needTask == 1
            if (isNeedTask) {
                PurchasedLessonActivity.showTaskTab(activity)
                PurchasedLessonActivity.setupTaskTab(activity)
            }

            PurchasedLessonActivity.setNeedTask(activity, isNeedTask)
            // A null displayType falls back to 0.
            PurchasedLessonActivity.setDisplayType(activity, it.displayType ?: 0, it.sortDisplay)

        }
    }
}
