/*
 * Wraps an API response as a numeric code, a payload and a message.
 */
package com.galtabex.live.model.http.bean

interface IApiBase<D> {
    fun getCode(): Int

    fun getData(): D

    fun getMsg(): String
}
