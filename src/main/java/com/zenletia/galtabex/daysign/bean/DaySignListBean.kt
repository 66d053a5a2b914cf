package com.zenletia.galtabex.daysign.bean

/**
 * 日签/打卡记录的一条（HoleApi 分页列表的元素）
 */
class DaySignListBean
