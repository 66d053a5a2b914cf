/*
 * Serializable holder for one day's recommended tasks: stage tests, a service-code task,
 * trainings, subsidiary lessons and mini-program tasks. Each list or object stays null when
 * absent.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 每日推荐任务
 */
class RecommendDailyTask : Serializable {
    var stageTest: ArrayList<CalendarTaskLesson>? = null
    var serviceCodeVo: ServiceCodeTask? = null
    /**
     * Unlike stageTest, this list allows null elements, as does subsidiaryLessons.
     */
    var trainings: ArrayList<Exe?>? = null
    var subsidiaryLessons: ArrayList<CalendarTaskLesson?>? = null
    var miniProgram: ArrayList<MiniProgramTask>? = null

    class ServiceCodeTask : Serializable {
        var status: Int? = null
        var title: String? = null
        var subTitle: String? = null
        var url: String? = null
    }

    class MiniProgramTask : Serializable {
        var name: String? = null
        var description: String? = null
        var lockStatus: Int? = null
        var miniProgramId: String? = null
        var unlockCopy: String? = null
    }
}
