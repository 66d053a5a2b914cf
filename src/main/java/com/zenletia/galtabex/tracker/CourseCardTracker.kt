/*
 * Sends analytics events when a course card is shown or clicked. Both public methods pass their
 * event into one private builder. The builder adds the card's position, the course title, an
 * optional title and either a group id or a course id. It drops the event silently when the
 * activity supplies no page info.
 */
package com.zenletia.galtabex.tracker

import android.app.Activity
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.tracker.config.AppEvent

object CourseCardTracker {

    fun trackCourseCardClick(activity: Activity, course: Course, position: Int, title: String?) {
        trackCourse(activity, course, position, AppEvent.courseCardClick, title)
    }

    fun trackCourseCardShow(activity: Activity, course: Course, position: Int, title: String?) {
        trackCourse(activity, course, position, AppEvent.courseCardShow, title)
    }

    private fun trackCourse(activity: Activity, course: Course, position: Int, event: AppEvent, title: String? = null) {
        // Nothing is tracked when the activity is not a PageInfoProvider or returns null page
        // info.
        val info = (activity as? PageInfoProvider)?.pageInfo() ?: return

        // The position is sent 1-based, so index 0 is sent as "1".
        val params = mutableMapOf(
            "position" to "${position + 1}",
            "content" to course.title
        )
        if (title != null) {
            params["title"] = title
        }
        // Grouped cards send type "2" with groupid, and other cards send type "1" with courseid,
        // so each event carries exactly one id key.
        if (course.isCardGroupEnabled) {
            params["type"] = "2"
            params["groupid"] = course.groupId.toString()
        } else {
            params["type"] = "1"
            params["courseid"] = course.courseId.toString()
        }
        EventTracker.trackEvent(info, event, params)
    }

}
