/*
 * Implements IDrawView by passing each call to the drawView inside the player binding. Lines, text
 * and wipe areas are added to that view, and clearAll empties it.
 */
package com.galtabex.live.draw

import com.galtabex.live.binding.PlayerBinding
import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownWipeLineArea

class DrawViewBinding(val databinding: PlayerBinding) : IDrawView {
    override fun clearAll() {
        databinding.drawView.clearAll()
    }

    override fun drawLine(downDrawLine: DownDrawLine) {
        databinding.drawView.addLine(downDrawLine)
    }

    /**
     * Only the page's widgetId is used: the page is not drawn, only cleared for that id.
     */
    override fun showPage(currPage: DownPPTPage) {
        databinding.drawView.clear(currPage.widgetId)
    }

    override fun drawText(downDrawText: DownDrawText) {
        databinding.drawView.addText(downDrawText)
    }

    override fun wipeLineArea(downWipeLineArea: DownWipeLineArea) {
        databinding.drawView.addClearRect(downWipeLineArea)
    }
}
