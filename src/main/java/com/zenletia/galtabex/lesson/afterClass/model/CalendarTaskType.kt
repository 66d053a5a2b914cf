/*
 * The seven values that a CalendarTaskSingleItem's nullable type can take.
 */
package com.zenletia.galtabex.lesson.afterClass.model

enum class CalendarTaskType {
    CLASS,
    CLASS_TEST,
    SPECIFIC_TEST,
    MINI_PROGRAM,
    SERVICE_CODE,
    TRAINING,
    STAGE_TEST
}
