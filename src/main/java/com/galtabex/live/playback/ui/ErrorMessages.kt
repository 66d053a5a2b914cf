package com.galtabex.live.playback.ui

import com.galtabex.live.Env

object ErrorMessages {
    fun getErrorMessage(errorCode: Int): String {
        // Three playback-data codes share one message, and any code matched by none of the checks
        // returns an empty string.
        return if (errorCode == Env.ErrorCodes.duplicateLoginCode()) {
            "重复登录!"
        } else if (errorCode == Env.ErrorCodes.loginElsewhereCode()) {
            "此账号在别处登录!"
        } else if (errorCode == Env.ErrorCodes.playbackNotReadyCode() || errorCode == Env.ErrorCodes.playbackDataMissingCode() || errorCode == Env.ErrorCodes.playbackDataEmptyCode()) {
            "回放数据未准备好!"
        } else if (errorCode == Env.ErrorCodes.noPermissionCode()) {
            "您没有此权限访问此课程"
        } else {
            ""
        }
    }
}
