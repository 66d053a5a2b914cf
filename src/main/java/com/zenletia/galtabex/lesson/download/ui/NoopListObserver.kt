/*
 * Observer of LessonDb lists that discards every update, null or not, and has no effect.
 */
package com.zenletia.galtabex.lesson.download.ui

import androidx.lifecycle.Observer
import com.zenletia.galtabex.lesson.db.LessonDb

object NoopListObserver : Observer<List<LessonDb>> {
    override fun onChanged(t: List<LessonDb>?) {
    }
}
