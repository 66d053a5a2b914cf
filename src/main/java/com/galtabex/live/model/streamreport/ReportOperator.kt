/*
 * Supplies the reporter's callback-based transport, its logging and its cache directory path.
 */
package com.galtabex.live.model.streamreport

interface ReportOperator {
    fun send(data:ByteArray,success: () -> Unit = {},fail:()->Unit = {})
    fun log(text:String)
    fun getCachePath():String
}
