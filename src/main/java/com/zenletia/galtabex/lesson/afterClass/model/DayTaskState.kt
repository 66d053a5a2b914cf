/*
 * Pairs each day-task state with its integer code, from -1 for DISABLE to 2 for PUNCHED.
 */
package com.zenletia.galtabex.lesson.afterClass.model

/**
 * 每日任务的状态
 */
enum class DayTaskState(val value: Int) {
    DISABLE(-1),
    ENABLE(0),
    DONE(1),
    PUNCHED(2)
}
