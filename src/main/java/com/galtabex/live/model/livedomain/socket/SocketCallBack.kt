package com.galtabex.live.model.livedomain.socket

import com.galtabex.live.model.socket.DataListener

/**
 * What a socket reports to: its connect and disconnect notices and the bytes it receives
 * (DataListener).
 */
interface SocketCallBack : DataListener
