/*
 * Lesson-page event names, kept as compile-time string constants in a companion object.
 */
package com.zenletia.galtabex

interface MyLessonEvent {
    /**
     * dataDownloadClick is DataDownload_Click, not the Data_download_Click string held by
     * UCenterEvent's member of the same name, so the two are distinct values.
     */
    companion object {
        //标签切换
        const val tabClick = "Tab_Click"
        //课程点击
        const val lessonClick = "Lesson_Click"
        //收货地址确认点击
        const val addrConfirmClick = "AddrConfirm_Click"
        //下载列表点击
        const val downloadListClick = "DownloadList_Click"
        //课程点评点击
        const val courseEvaluationClick = "CourseEvaluation_Click"
        //资料下载点击
        const val dataDownloadClick = "DataDownload_Click"
        //快递查看点击
        const val expressClick = "Express_Click"
        //QQ群点击
        const val qqGroupClick = "QQgroup_Click"
        //考试点击
        const val examClick = "Exam_Click"
        //退课点击
        const val dropCourseClick = "DropCourse_Click"
    }
}
