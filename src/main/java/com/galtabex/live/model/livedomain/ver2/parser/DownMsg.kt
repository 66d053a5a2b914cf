package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.model.livedomain.ver2.Message2

/***
 * 解析后的数据
 */
abstract class DownMsg<HEAD, DATA>(val head: HEAD, override var data: DATA?, var length: Int = 0) : Message2<DATA>
