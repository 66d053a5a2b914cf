/*
 * Builds a tracking parameter map from five optional strings, adding each key only when its value
 * is non-null and non-empty, so a call with no arguments returns an empty map.
 */
package com.galtabex.library.qbank.utils.tracker

import java.util.HashMap

fun buildParams(content : String ?= null,
                type : String ?= null,
                count : String ?= null,
                title : String ?= null,
                status : String ?= null) : HashMap<String, String> {
    val params = HashMap<String, String>()
    if (!content.isNullOrEmpty()){
        params["content"] = content
    }

    if (!type.isNullOrEmpty()){
        params["type"] = type
    }

    if (!count.isNullOrEmpty()){
        params["count"] = count
    }

    if (!title.isNullOrEmpty()){
        params["title"] = title
    }

    if (!status.isNullOrEmpty()){
        params["status"] = status
    }

    return params
}
