package com.galtabex.classroom.tracker

/** Category a ClassroomEvent is reported under (its name is sent as the event's category). */
enum class ClassroomEventCategory {
    appClick,
    appOther,
    appShow
}
