/*
 * States of the tomato clock, from initial through started, continued and paused to resting.
 */
package com.zenletia.galtabex.common.tomato.progressbar

/**
 * 番茄钟状态
 */
enum class TomatoState {
    STATE_INIT, STATE_START, STATE_CONTINUE, STATE_PAUSE, STATE_REST
}
