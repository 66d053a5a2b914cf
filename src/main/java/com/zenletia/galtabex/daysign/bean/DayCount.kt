package com.zenletia.galtabex.daysign.bean

import java.io.Serializable

/**
 * The check-in counts of the list header: longest run, current run and total days.
 */
class DayCount : Serializable {
    var maxStep: Int = 0
    var lateStep: Int = 0
    var total: Int = 0
}
