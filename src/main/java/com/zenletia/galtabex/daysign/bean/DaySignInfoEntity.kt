package com.zenletia.galtabex.daysign.bean

/**
 * 日签首页信息（HoleApi 的返回类型）
 */
class DaySignInfoEntity
