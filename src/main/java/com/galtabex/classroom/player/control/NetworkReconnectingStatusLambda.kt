/*
 * Stateless object that sets the speak view status to one fixed text, replacing whatever text was
 * there.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal object NetworkReconnectingStatusLambda: (ClassroomActivityBinding) -> Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.playerControllerLayout.speakViewStatus.text = "网络不佳已断开，连接中..."
    }
}
