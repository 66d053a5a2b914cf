/*
 * Creates a new, empty MutableLiveData of String on each call.
 */
package com.zenletia.galtabex.course.sale

import androidx.lifecycle.MutableLiveData

internal object PrivateServerParamsFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
