package com.galtabex.classroom.modules.speak

import com.galtabex.classroom.mvp.PresenterHolder
import com.galtabex.classroom.player.control.AudioAndVideoSpeakPresenter

/**
 * 连麦（音视频发言）区域
 */
interface IAudioAndVideoSpeakView : PresenterHolder<AudioAndVideoSpeakPresenter> {

    // 横竖屏切换后重新摆放连麦区域
    fun updateLayout()

    // 显示学生摄像头区域并刷新连麦用户
    fun showSpeakUsers()

    // 清理连麦区域
    fun reset()
}
