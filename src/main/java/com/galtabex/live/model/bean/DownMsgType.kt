package com.galtabex.live.model.bean

/** The protocol version a down message came in: VER1 has a BasePb head, VER2 a BaseHeadData head. */
enum class DownMsgType {
    VER1, VER2
}
