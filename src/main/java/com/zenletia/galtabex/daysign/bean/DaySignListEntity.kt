package com.zenletia.galtabex.daysign.bean

/**
 * 打卡历史（HoleApi.getCheckInHistory 的返回）
 */
class DaySignListEntity
