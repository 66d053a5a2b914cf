/*
 * Scope on Dispatchers.Default with a SupervisorJob, so one failing child does not cancel its
 * siblings; each instance has its own job.
 */
package com.galtabex.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * 不依赖生命周期，注意内存泄露
 * */
internal class LiveCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    private val context = Dispatchers.Default + SupervisorJob()
}
