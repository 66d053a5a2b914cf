package com.zenletia.galtabex.daysign.bean

import com.galtabex.library.base.kc.loadmore.entity.Page

/**
 * My study-target check-in (HoleApi.getStudyCheckInInfo): the target, the share picture and a
 * page of everyone's logs.
 */
class DaySignInfoEntity {
    var checkInInfo: CheckInInfo = CheckInInfo()
    var sharePicUrl: String = ""
    var list: ArrayList<DaySignItemBean> = arrayListOf()
    var page: Page = Page()

    class CheckInInfo {
        var studyTarget: String = ""
        /** The title shown while no target is written. */
        var default: String = ""
        var totalCheckInDay: Int = 0
        var showCheckInButton: Boolean = false
    }
}
