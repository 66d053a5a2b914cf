package com.zenletia.galtabex.hole.entity

/**
 * 学习目标打卡信息（api/studyTarget/checkIn/r/get），挂在虫洞首页数据上
 */
class HoleDefaultInfoEntity
