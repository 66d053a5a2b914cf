/*
 * Each invoke returns a new, empty MutableLiveData for teacher id strings.
 */
package com.zenletia.galtabex.course.sale

import androidx.lifecycle.MutableLiveData

internal object TeacherIdsLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
