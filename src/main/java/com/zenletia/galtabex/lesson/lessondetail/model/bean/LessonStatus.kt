/*
 * Groups the integer lesson status codes as constants in an interface companion, so callers use
 * them as LessonStatus.NAME.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean

/**
 * Desc: 直播、录播课的状态，直播：未开始、进行中，录播：今日更新、可回放
 */
interface LessonStatus {

    companion object {
        //待解锁
        const val UNLOCK = 1

        //未开课
        const val NOT_START = 2

        //今日更新
        const val TODAY = 3

        //直播中
        const val PLAYING = 4

        //可回放
        const val PLAYBACK = 5

        const val RECORD = 6
    }
}
