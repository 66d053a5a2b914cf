/*
 * Adapts a Kotlin lambda to Runnable, discarding its return value on each run.
 */
package com.galtabex.classroom.discuss

internal class FunctionRunnable(private val function: () -> Any): Runnable {
    override fun run() {
        function()
    }
}
