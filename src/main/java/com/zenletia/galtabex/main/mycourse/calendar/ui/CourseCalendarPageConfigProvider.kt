/*
 * Returns a new PageInfo named courseCalendarPage on each call, for event tracking.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import com.zenletia.galtabex.tracker.model.PageInfo

internal object CourseCalendarPageConfigProvider : () -> PageInfo {

  override fun invoke(): PageInfo {
    return PageInfo().apply {
      pageName = "courseCalendarPage"
    }
  }
}
