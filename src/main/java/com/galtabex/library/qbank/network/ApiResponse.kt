package com.galtabex.library.qbank.network

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的的基本类型
 *
 */
class ApiResponse<T>(

        /**
         * 请求id
         */
        @SerializedName("requestId")
        var requestId: Int = 0,

        /**
         * 错误码
         */
        @SerializedName("errorCode")
        var errorCode: Int = 0,

        /**
         * 错误提示
         */
        @SerializedName("errorMsg")
        var errorMsg: String? = null,

        /**
         * 时间戳
         */
        @SerializedName("stime")
        var stime: Long = 0L,

        /**
         * 返回结果
         */
        @SerializedName("results")
        var results: T,

        @SerializedName("dialog")
        var dialog: DialogError
)
