package com.galtabex.classroom

/** Host pages the classroom asks its navigator to open. */
enum class PageName {
    WEB_VIEW,
    COURSE_DETAIL
}
