/*
 * Launches a block on Dispatchers.Main in the receiver scope and returns its Job so the caller can
 * cancel it.
 */
package com.galtabex.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.runOnUiThread(block: suspend () -> Unit): Job? {
    return launch(Dispatchers.Main) { block.invoke() }
}
