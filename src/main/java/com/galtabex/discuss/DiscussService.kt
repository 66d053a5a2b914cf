/*
 * Reporting callback the host app passes to DiscussManager.initSDK.
 */
package com.galtabex.discuss

interface DiscussService {
    fun report(name: String, category: String, isUpload: Boolean, params: Map<String, String>)
}
