package com.galtabex.live.main.draw

import com.galtabex.live.databinding.LayoutPlayerBinding
import com.galtabex.live.draw.IDrawView
import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownWipeLineArea

/**
 * The board of the player screen: the draw view of layout_player. A new page keeps only the
 * strokes and texts of that page's widget.
 */
class PlayerDrawView(private val dataBinding: LayoutPlayerBinding) : IDrawView {

    override fun clearAll() {
        dataBinding.drawView.clearAll()
    }

    override fun drawLine(downDrawLine: DownDrawLine) {
        dataBinding.drawView.addLine(downDrawLine)
    }

    override fun showPage(currPage: DownPPTPage) {
        dataBinding.drawView.clear(currPage.widgetId)
    }

    override fun drawText(downDrawText: DownDrawText) {
        dataBinding.drawView.addText(downDrawText)
    }

    override fun wipeLineArea(downWipeLineArea: DownWipeLineArea) {
        dataBinding.drawView.addClearRect(downWipeLineArea)
    }
}
