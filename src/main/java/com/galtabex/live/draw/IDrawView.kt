/*
 * Declares the drawing operations a presenter drives: clear all, add a line or text, wipe an area,
 * and react to a page change. DrawViewBinding implements it.
 */
package com.galtabex.live.draw

import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownWipeLineArea

interface IDrawView {
    fun clearAll()
    fun drawLine(downDrawLine: DownDrawLine)
    fun showPage(currPage: DownPPTPage)
    fun drawText(downDrawText: DownDrawText)
    fun wipeLineArea(downWipeLineArea: DownWipeLineArea)
}
