/*
 * Forwards drawing events pushed by the live model to a draw view. On construction it registers
 * four callbacks on the model taken from the player presenter, mapping wipe-off, text, line and
 * wipe-area messages to the matching view calls. clearAll lets callers clear the view directly.
 */
package com.galtabex.live.draw

import com.galtabex.live.log.doLog
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.model.IPlayerModel
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownWipeLineArea
import com.galtabex.live.model.proto.message.DownWipeOff

class DrawPresenter(val drawView: IDrawView, val playerPresenter: PlayerPresenter) {

    /**
     * The model getter has no backing field, so playerPresenter.liveModel is read here even though
     * model is declared further down.
     */
    init {

        model.addWipeOffListener(object : ResultCallback<DownWipeOff> {
            override fun accept(data: DownWipeOff) {
                drawView.clearAll()
            }
        })
        model.addDrawTextListener(object : ResultCallback<DownDrawText> {
            override fun accept(data: DownDrawText) {
                doLog(this@DrawPresenter.javaClass.name, "addText")
                drawView.drawText(data)
            }
        })
        model.addDrawLineListener(object : ResultCallback<DownDrawLine> {
            override fun accept(data: DownDrawLine) {
                drawView.drawLine(data)
            }
        })
        model.addWipeLineAreaListener(object : ResultCallback<DownWipeLineArea> {
            override fun accept(data: DownWipeLineArea) {
                drawView.wipeLineArea(data)
            }
        })
    }

    fun clearAll() {
        drawView.clearAll()
    }

    /**
     * Each read returns whatever liveModel the player presenter holds at that moment.
     */
    val model: IPlayerModel
        get() = playerPresenter.liveModel
}
