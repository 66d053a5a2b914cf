package com.zenletia.galtabex.daysign.bean

import java.io.Serializable

/**
 * One check-in log: its text, the coloured day-count in front of it, and its votes.
 */
open class DaySignListBean : Serializable {
    var studyId: Int = 0
    var time: Long = 0
    var studyRecord: String = ""
    /** The day-count shown in front of the text, in colorValue. */
    var checkinCountContent: String = ""
    var colorValue: String = ""
    var voteCount: Int = 0
    var selfVote: Boolean = false

    /** The text after the day-count. */
    fun suffixStr() = studyRecord
}
