package com.zenletia.galtabex

/**
 * Events that are not tied to one page: refresh, paging and bottom-tab clicks.
 */
interface GlobalEvent {
    companion object {
        const val pullDownToRefresh = "Pull_down_to_refresh"// 全局 下拉刷新
        const val slidingLoad = "Sliding_load"// 全局 滑动加载
        const val bottomTabClick = "Bottom_tab_Click"// 全局 点击底部tab时触发
    }
}
