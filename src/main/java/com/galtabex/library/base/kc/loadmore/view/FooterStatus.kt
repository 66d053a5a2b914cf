package com.galtabex.library.base.kc.loadmore.view

/**
 * 列表底部加载更多视图的状态
 */
enum class FooterStatus {
    /** 不显示 */
    FOOTER_GONE,
    /** 正在加载下一页 */
    FOOTER_LOADING,
    /** 可以加载下一页（点击加载） */
    FOOTER_READY,
    /** 已经全部加载 */
    FOOTER_DONE
}
