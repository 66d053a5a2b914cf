/*
 * DataWrap's factories produce only NORMAL, LOADING, EMPTY and ERROR.
 */
package com.galtabex.library.base.common

/**
 * 页面状态：CommonActivity / CommonFragment 按它切换内容、加载、空、错误页面和加载框
 */
enum class PageLiveData {
    NORMAL,
    LOADING,
    EMPTY,
    NETLESS,
    ERROR,
    OPEN_DIALOG,
    CLOSE_DIALOG,
    CLOSE_PAGE
}
