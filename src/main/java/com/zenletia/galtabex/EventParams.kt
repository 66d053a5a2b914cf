/*
 * Builds an event's parameter map from buildParams with only the title set.
 */
package com.zenletia.galtabex

/**
 * 友盟埋点参数：以标题开头，调用方再补充其余键
 */
object EventParams {
    fun create(title: String?): HashMap<String, String> = buildParams(title = title)
}
