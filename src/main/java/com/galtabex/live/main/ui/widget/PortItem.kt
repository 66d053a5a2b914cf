package com.galtabex.live.main.ui.widget

/**
 * One line (server) in the line selector: its address, its delay colour and whether it is the
 * line in use.
 */
class PortItem(
    @JvmField val ip: String,
    @JvmField val port: String,
    @JvmField var color: Int,
    @JvmField var isSelect: Boolean
)
