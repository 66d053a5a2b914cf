package com.galtabex.discuss.tracker

/** Category a DiscussEvent is reported under (DiscussService.report). */
enum class DiscussEventCategory {
    appOther
}
