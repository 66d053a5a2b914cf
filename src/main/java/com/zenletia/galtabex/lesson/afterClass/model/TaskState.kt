/*
 * Task states keyed by an integer value; UNOPEN, 0, is the only one.
 */
package com.zenletia.galtabex.lesson.afterClass.model

enum class TaskState(val value: Int) {
    UNOPEN(0)
}
