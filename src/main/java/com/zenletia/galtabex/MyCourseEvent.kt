/*
 * Collects course-related event names as compile-time string constants in a companion object.
 */
package com.zenletia.galtabex

interface MyCourseEvent {
    /**
     * lessonClick and addrConfirmClick hold the same strings as MyLessonEvent's members of those
     * names, so the value alone cannot tell them apart.
     */
    companion object {
        //课程列表进入
        const val courseClick = "Course_Click"
        //课程详情页点击
        const val lessonClick = "Lesson_Click"
        const val vipClick = "VIP_Click"
        //课程状态说明
        const val courseStatusClick = "CourseStatus_Click"
        //线下课下载信号单
        const val offlineDownloadClick = "OfflineDownload_Click"
        //日历按钮点击
        const val calendarClick = "Calendar_Click"
        //日历课时内点击
        const val lessonStartTimeClick = "LessonStartTime_Click"
        //课程状态编辑
        const val courseStatusEdit = "CourseStatus_Edit"
        //收货地址确认点击
        const val addrConfirmClick = "AddrConfirm_Click"
    }
}
