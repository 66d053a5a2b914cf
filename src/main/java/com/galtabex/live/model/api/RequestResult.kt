package com.galtabex.live.model.api

/**
 * 请求结果
 * @param success 是否成功
 * @param result 返回数据
 * @param errorCode 错误代码
 * @param errorMessage 错误信息
 */
data class RequestResult<D>(
        val success: Boolean,
        val result: D?,
        var errorCode: Int = 0,
        var errorMessage: String = ""
)
