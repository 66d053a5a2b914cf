package com.galtabex.live

/**
 * 热点
 */
data class HotspotData(val text: String, val timeline: Int)
