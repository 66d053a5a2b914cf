/*
 * Writes one of two fixed texts to the speak view status, chosen by the raised flag, so each state
 * change needs a new instance.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class RaiseHandStatusLambda(private val raised:Boolean):( ClassroomActivityBinding)->Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        if(raised){
            binding.playerControllerLayout.speakViewStatus.text = "已举手，请等待老师连麦"
        }else{
            binding.playerControllerLayout.speakViewStatus.text = "点击举手与老师连麦互动"
        }
    }

}
