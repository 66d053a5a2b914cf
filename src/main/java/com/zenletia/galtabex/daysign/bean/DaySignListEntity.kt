package com.zenletia.galtabex.daysign.bean

/**
 * A page of my check-in history (HoleApi.getCheckInHistory): the target, the counts and the logs.
 */
class DaySignListEntity {
    var studyTarget: String = ""
    var dayCount: DayCount = DayCount()
    var list: MutableList<DaySignListBean> = mutableListOf()
}
