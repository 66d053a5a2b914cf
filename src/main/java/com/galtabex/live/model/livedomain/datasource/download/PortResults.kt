package com.galtabex.live.model.livedomain.datasource.download

import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort

/**
 * Holds the original port list and the selected subset; selected may be null.
 */
data class PortResults(
        var origin: List<DelayedPort> = ArrayList(),
        var selected: List<DelayedPort>? = ArrayList()
)
