package com.zenletia.galtabex.common

/**
 * One page of a list request: the url to ask and its query, page number and size included.
 */
class PageRequestParams(val pageNum: Int, val pageSize: Int) {
    var url: String = ""
    var paramsWriter: ((MutableMap<String, String>) -> Unit)? = null

    val params: Map<String, String>
        get() = hashMapOf("pageNum" to pageNum.toString(), "pageSize" to pageSize.toString()).also { paramsWriter?.invoke(it) }
}
