/*
 * Pairs each practice state with its integer code, from 0 for UNDO to 5 for DISABLE.
 */
package com.zenletia.galtabex.lesson.afterClass.model

/**
 * 课后练习的状态
 */
enum class ExeState(val value: Int) {
    UNDO(0),
    DOING(1),
    DONE(2),
    CORRECTING(3),
    LOCKED(4),
    DISABLE(5)
}
