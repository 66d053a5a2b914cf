package com.zenletia.galtabex.daysign.bean

/**
 * The days of a month with a check-in (HoleApi.getCheckInMonth / getChallengeCheckInMonth).
 */
class DaySignMonthEntity {
    var checkInDay: List<Int> = listOf()
}
