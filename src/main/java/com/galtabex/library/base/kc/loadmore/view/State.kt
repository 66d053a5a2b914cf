/*
 * Stages of pull-to-refresh, handed to a refresh header's onPositionChange with each move.
 */
package com.galtabex.library.base.kc.loadmore.view

/**
 * 下拉刷新的阶段
 */
enum class State {
    RESET,
    PULL,
    LOADING,
    COMPLETE
}
