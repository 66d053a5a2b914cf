package com.galtabex.live.speak

import android.os.Handler
import android.os.Looper
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownSpeakAllow
import com.galtabex.live.model.proto.message.DownSpeakClose
import com.galtabex.live.model.proto.message.DownSpeakOver

/**
 * Keeps the users allowed to speak, in the order they were allowed, from the room's speak
 * messages: an allow adds the user (once), an over takes them out, a close empties the list. The
 * view is told on the main thread.
 */
class SpeakUsersPresenter(val params: SpeakUsersParams) {

    val users = ArrayList<DownSpeakAllow>()

    private val handler = Handler(Looper.getMainLooper())

    init {
        params.model.addSpeakAllowListener(object : ResultCallback<DownSpeakAllow> {
            override fun accept(data: DownSpeakAllow) {
                handler.post {
                    users.removeAll { it.candidateId == data.candidateId }
                    users.add(data)
                    params.view.start()
                }
            }
        })
        params.model.addSpeakOverListener(object : ResultCallback<DownSpeakOver> {
            override fun accept(data: DownSpeakOver) {
                handler.post {
                    users.removeAll { it.candidateId == data.candidateId }
                    if (users.isEmpty()) params.view.stop() else params.view.start()
                }
            }
        })
        params.model.addSpeakCloseListener(object : ResultCallback<DownSpeakClose> {
            override fun accept(data: DownSpeakClose) {
                handler.post { clear() }
            }
        })
    }

    fun clear() {
        users.clear()
        params.view.reset()
    }
}
