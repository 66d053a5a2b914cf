/*
 * Supplies a fresh, empty MutableLiveData for course lesson requests on every invoke, with no
 * initial value.
 */
package com.zenletia.galtabex.course.sale

import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.course.ui.CourseFragment

internal object CourseLessonParamsFactory : () -> MutableLiveData<CourseFragment.CourseLessonRequest> {
    override fun invoke() = MutableLiveData<CourseFragment.CourseLessonRequest>()
}
