/*
 * Hands the count text update to the runOnUiThread helper on GlobalScope; the count is fixed at
 * construction and shown unchecked, including zero or negative values.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.live.runOnUiThread
import kotlinx.coroutines.GlobalScope

internal class StudentCountLambda(private val count:Int):(ClassroomActivityBinding)->Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        GlobalScope.runOnUiThread{
            binding.playerControllerLayout.studentCount.text = "已连麦 $count 人"
        }
    }
}
