/*
 * Common shape of a server reply: status code, optional message and payload, and server time.
 */
package com.zenletia.common.response

interface ApiResponse<D> {
    val code: Int
    val msg: String?
    val data: D?
    val serverTime: Long
}
