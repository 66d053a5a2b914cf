package com.zenletia.galtabex.daysign.bean

/**
 * 一个月的打卡日历（HoleApi 的返回类型）
 */
class DaySignMonthEntity
