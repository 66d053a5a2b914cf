package com.galtabex.classroom.model.bean

import com.galtabex.live.HotspotData

/** One outline entry of a playback (a hotspot); isSelected marks the entry being played. */
data class OutlineBean(val hotspotData: HotspotData, var isSelected: Boolean = false)
