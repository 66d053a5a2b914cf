package com.galtabex.classroom.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galtabex.live.RoomInfo

/**
 * The classroom screen's state, shared by ClassroomActivity, its child views and the bindings of
 * classroom_activity and classroom_player_interactive_layout.
 */
class ClassroomViewModel : ViewModel() {

    val handler = Handler(Looper.getMainLooper())

    /** The room as the live module last reported it. */
    val roomInfo = MutableLiveData<RoomInfo>()
    /** The room's online count as the chat last gave it; none counted yet is 0. */
    val onlineCount = MutableLiveData(0)

    // Player controls.
    val controllerVisible = MutableLiveData<Boolean>()
    val controllerHidden = MutableLiveData<Boolean>()
    val lockVisible = MutableLiveData<Boolean>()
    val showLockTip = MutableLiveData<Boolean>()
    val portrait = MutableLiveData<Boolean>()
    /** A drag is seeking (the player's gesture and seek bar): the seek overlay shows. */
    val muted = MutableLiveData<Boolean>()
    val hideMuteButton = MutableLiveData<Boolean>()
    val fullscreenButtonVisible = MutableLiveData<Boolean>()
    val prevButtonVisible = MutableLiveData<Boolean>()
    val downloadStatus = MutableLiveData<Int>()
    /** The PPT's page and page count. */
    val pdfIndex = MutableLiveData<Pair<Int, Int>>()

    // Playback position, written by PlayerController: the progress (0..questionLimit, 10000 steps),
    // the seek direction (fullscreen: true when moving forward), the played time text (roomId) and
    // the duration text (lessonId).
    val playProgress = MutableLiveData<Int>()
    val questionLimit = MutableLiveData<Int>()
    val fullscreen = MutableLiveData<Boolean>()
    val roomId = MutableLiveData<String>()
    val lessonId = MutableLiveData<String>()

    // Chat.
    val isJustShowTeacher = MutableLiveData<Boolean>()
    val dialogShowing = MutableLiveData<Boolean>()
    /** Whether the chat is gagged (DiscussView.updateGagStatus). */
    val isPlaying = MutableLiveData<Boolean>()
    val playing = MutableLiveData<Boolean>()
    val collapsed = MutableLiveData<Boolean>()
    val recommendShown = MutableLiveData<Boolean>()
    val enabled = MutableLiveData<Boolean>()
    val notice = MutableLiveData<Boolean>()

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
    }
}
