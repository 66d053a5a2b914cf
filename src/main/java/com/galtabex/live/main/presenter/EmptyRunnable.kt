/*
 * Singleton Runnable whose run does nothing, usable wherever a Runnable is required.
 */
package com.galtabex.live.main.presenter

object EmptyRunnable : Runnable {
    override fun run() {
    }
}
