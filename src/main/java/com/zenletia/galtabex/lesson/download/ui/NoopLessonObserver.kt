/*
 * Observer of single LessonDb values whose onChanged accepts any value, including null, and does
 * nothing.
 */
package com.zenletia.galtabex.lesson.download.ui

import androidx.lifecycle.Observer
import com.zenletia.galtabex.lesson.db.LessonDb

object NoopLessonObserver : Observer<LessonDb> {
    override fun onChanged(t: LessonDb?) {
    }
}
