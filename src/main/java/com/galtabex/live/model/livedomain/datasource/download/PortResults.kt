package com.galtabex.live.model.livedomain.datasource.download

import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort

/**
 * Holds the original port list and the selected subset; selectList may be null.
 */
data class PortResults(
        var originList: List<DelayedPort> = ArrayList(),
        var selectList: List<DelayedPort>? = ArrayList()
)
