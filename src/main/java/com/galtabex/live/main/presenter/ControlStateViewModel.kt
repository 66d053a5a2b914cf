/*
 * Holds the player controls' UI state as ObservableBoolean flags for data binding, all starting
 * false. Each set that changes a value notifies bound views. The flags are independent, so any
 * consistency between them is up to the code that sets them. For example, keeping only one of the
 * four speed flags true is not enforced here.
 */
package com.galtabex.live.main.presenter

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

class ControlStateViewModel : ViewModel() {

    /**是否回放*/
    val isPlayback = ObservableBoolean(false)
    /**视频是否缓存完*/
    val isVideoCached = ObservableBoolean(false)
    /**是否是课上*/
    val isInClass = ObservableBoolean(false)
    /**是否已请假*/
    val isOnLeave = ObservableBoolean(false)
    /**
     * Has no doc comment; it is a separate flag from isOnLeave, and nothing here links the two.
     */
    val leaveState = ObservableBoolean(false)
    /**player是否是暂停状态*/
    val isPaused = ObservableBoolean(false)
    /**倍率是否是正常倍率1*/
    val isSpeedNormal = ObservableBoolean(false)
    /**倍率是否是正常1.25*/
    val isSpeed125 = ObservableBoolean(false)
    /**倍率是否是正常1.5*/
    val isSpeed150 = ObservableBoolean(false)
    /**倍率是否是正常2.0*/
    val isSpeed200 = ObservableBoolean(false)
    /**是否是播放状态*/
    val isPlaying = ObservableBoolean(false)
    /**是否应该开启最大化或最小化按钮*/
    val shouldShowResizeButton = ObservableBoolean(false)
    /**是否开启最大化或最小化按钮*/
    val isResizeButtonEnabled = ObservableBoolean(false)
    /**是否全屏*/
    val isFullScreen = ObservableBoolean(false)
    /**全屏下是否展开弹条*/
    val isBarrageExpanded = ObservableBoolean(false)
    /**是否从头开始播放*/
    val isPlayFromStart = ObservableBoolean(false)
    /**进度条是否拖拽*/
    val isSeeking = ObservableBoolean(false)
    /**进度拖拽条是否能够点击及拖动*/
    val isSeekBarEnabled = ObservableBoolean(false)
    /**是否位于直播*/
    val isLive = ObservableBoolean(false)
    /**是否下课播放录制视频*/
    val isPlayingRecordAfterClass = ObservableBoolean(false)


}
