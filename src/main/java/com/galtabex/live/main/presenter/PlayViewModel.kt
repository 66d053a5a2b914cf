package com.galtabex.live.main.presenter

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * State of the player screen that layout_player binds to; PlayerFragment sets the flags.
 */
class PlayViewModel : ViewModel() {
    /** HLS/MP4 files are played by the exo-based view instead of the room's player. */
    val hlsMp4Mode = ObservableBoolean(false)
    val dataLoaded = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val pptVisible = ObservableBoolean(false)
    val pdfLoading = ObservableBoolean(false)
    val useOldPdf = ObservableBoolean(true)
    val downloading = ObservableBoolean(false)
    val videoVisible = ObservableBoolean(false)
    val buffering = ObservableBoolean(false)
    val playEnd = ObservableBoolean(false)
    val liveOver = ObservableBoolean(false)
    val isPaused = ObservableBoolean(false)
    val isBackground = ObservableBoolean(false)
    val mute = ObservableBoolean(false)
    val gag = ObservableBoolean(false)
    val teacherOnline = ObservableBoolean(false)
    val socketMode = ObservableBoolean(false)
    val portSelectVisible = ObservableBoolean(false)
    val answerPanelVisible = ObservableBoolean(false)
    val answerExpanded = ObservableBoolean(false)
}
