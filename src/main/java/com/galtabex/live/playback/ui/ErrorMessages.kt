/*
 * Maps Env.ERRORS codes to Chinese user messages. Three codes share the playback-not-ready text.
 * Branches are checked in order, and any unmatched code yields an empty string.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.Env

object ErrorMessages {
    fun getErrorMessage(errorCode: Int): String {
        return if (errorCode == Env.ERRORS.code1002) {
            "重复登录!"
        } else if (errorCode == Env.ERRORS.code1003) {
            "此账号在别处登录!"
        } else if (errorCode == Env.ERRORS.code90010 || errorCode == Env.ERRORS.code1007 || errorCode == Env.ERRORS.code1001) {
            "回放数据未准备好!"
        } else if (errorCode == Env.ERRORS.code1004) {
            "您没有此权限访问此课程"
        } else {
            ""
        }
    }
}
