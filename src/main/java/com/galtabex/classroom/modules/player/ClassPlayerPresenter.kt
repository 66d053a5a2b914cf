/*
 * Drives the player module. The init block registers with the view, shows the gesture guide until
 * it is dismissed once, and resizes the portrait player to the courseware's aspect ratio. Progress
 * reports set duration and position and move the seek bar. Seeking is allowed only when the lesson
 * is not LIVE and a duration is known, and loading turns it off for a while. Two SharedPreferences
 * flags keep the guide and background-play choices. Screenshots are written on the IO dispatcher
 * and reported on the main one.
 */
package com.galtabex.classroom.modules.player

import android.graphics.Bitmap
import android.os.Environment
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.SharedPreferencesUtils
import com.galtabex.classroom.common.log
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.mvp.ChildPresenter
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.discuss.common.bean.LiveType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 播放器模块的presenter：进度、大纲、截图、倍速与播放控制
 */
class ClassPlayerPresenter(view: IClassPlayerView, parentPresenter: ClassRoomPresenter) :
    ChildPresenter<IClassPlayerView>(view, parentPresenter) {

    companion object {
        private const val TAG = "ClassPlayerPresenter"
        private const val KEY_GUIDE_SHOWN = "classroom_gesture_guide_shown"
        private const val KEY_BACKGROUND_PLAY = "classroom_background_play"
    }

    // 视频总时长
    var duration: Int = 0
        private set

    // 当前播放位置
    var position: Int = 0
        private set

    /**
     * The last value given to updateLiveMode; setLoading reads it so that the end of loading turns
     * seeking back on only where it was allowed.
     */
    private var playable = false

    init {
        // The view gets its presenter before view.init() runs.
        view.presenter = this
        view.init()
        if (!SharedPreferencesUtils.getBoolean(KEY_GUIDE_SHOWN)) {
            view.showGestureGuideView()
        }
        // 课件尺寸变化时按新比例调整竖屏播放区高度
        view.getPlayerController().onSizeNeedChange { width, height ->
            if (width > 0 && height > 0) {
                // Non-positive sizes are skipped so the ratio stays finite; for example, 1600 by
                // 900 gives about 1.78.
                this.view?.pdfRatio = width.toFloat() / height
                if (DeviceUtils.isPortrait()) this.view?.sizeAnimate()
            }
        }
    }

    /**
     * Read from the view on each access rather than cached.
     */
    private val controller: IPlayerController?
        get() = view?.getPlayerController()

    fun updateProgress(progress: Int, max: Int) {
        // A max of zero or less is ignored, which also keeps the seek-bar fraction below finite.
        if (max <= 0) return
        position = progress
        // Duration and seek mode are refreshed only when max changes, not on every tick.
        if (max != duration) {
            duration = max
            controller?.updateDuration(max)
            // The length arrives after the room's info: a playback's seek opens now.
            if (hasBottomController()) updateLiveMode(isPlayable())
        }
        // The seek bar takes a fraction: progress 30000 of max 120000 gives 0.25.
        controller?.setSeekBarPosition(progress.toFloat() / max)
    }

    fun setOutline(outline: List<OutlineBean>) {
        view?.setOutLineData(outline)
        view?.updateOutlineView(outline.isNotEmpty())
    }

    fun setLoading(loading: Boolean) {
        // Seeking comes back after loading only if updateLiveMode last allowed it.
        controller?.enableSeek(!loading && playable)
    }

    fun updateLiveMode(playable: Boolean) {
        this.playable = playable
        controller?.enableSeek(playable)
    }

    /**
     * Both conditions are needed: a LIVE room never seeks, and a playback cannot seek before its
     * length is known.
     */
    fun isPlayable(): Boolean = duration > 0 && ClassroomManager.classroomBean.liveType != LiveType.LIVE

    fun isLocked(): Boolean = view?.isLocked?.get() == true

    fun hasBottomController(): Boolean = ClassroomManager.classroomBean.liveType != LiveType.LIVE

    fun isTitleBarFixed(): Boolean = DeviceUtils.isPortrait()

    fun seekTo(progress: Float) {
        // Silently ignored when not playable; the parent is told before the player seeks.
        if (!isPlayable()) return
        parent?.onSeekStart()
        controller?.getKPlayer()?.seekTo(progress)
    }

    fun togglePlayPause() {
        controller?.getKPlayer()?.playOrPause()
    }

    fun setSpeed(speed: Float) {
        controller?.getKPlayer()?.setSpeed(speed)
    }

    fun isBackgroundPlayEnabled(): Boolean = SharedPreferencesUtils.getBoolean(KEY_BACKGROUND_PLAY)

    // 直播时可切换线路
    fun isServerSwitchable(): Boolean = ClassroomManager.classroomBean.liveType == LiveType.LIVE

    /**
     * Any null along the chain gives false.
     */
    fun isLoginSuccess(): Boolean = view?.getLiveManager()?.getPlayer()?.isReady() == true

    // 允许使用移动网络播放
    fun allowMobileNetwork() {
        parent?.proceedPlayWithoutWifi()
    }

    fun setBackgroundPlay(backgroundPlay: Boolean) {
        SharedPreferencesUtils.put(KEY_BACKGROUND_PLAY, backgroundPlay)
        view?.setBackground(backgroundPlay)
    }

    fun onGuideDismissed() {
        SharedPreferencesUtils.put(KEY_GUIDE_SHOWN, true)
        view?.hideGestureGuideView()
    }

    /**
     * 下载状态：有本地文件为1，否则为0
     */
    fun download() {
        view?.checkSDcardPermision {
            // The status is computed only inside the permission block, so nothing is reported
            // unless checkSDcardPermision runs it.
            view?.updateDownloadStatus(if (ClassroomManager.classroomBean.filePath.isNullOrEmpty()) 0 else 1)
        }
    }

    /**
     * 截图保存到相册目录
     */
    fun onCaptured(bitmap: Bitmap) {
        // The bitmap is compressed off the main thread, and the toast or result is shown back on
        // Main.
        GlobalScope.launch(Dispatchers.Main) {
            val file = withContext(Dispatchers.IO) { saveBitmap(bitmap) }
            if (file == null) {
                view?.showToast("截屏失败，请重试！")
            } else {
                view?.showSaveResult(file)
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap): File? {
        return try {
            // Saved under the public Pictures directory in "classroom", named by the current
            // millis, as JPEG at quality 90. Any exception is logged and gives null, which
            // onCaptured turns into the failure toast.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "classroom")
            dir.mkdirs()
            val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: Exception) {
            log(TAG, "saveBitmap failed: $e")
            null
        }
    }

    // 按用户设置显示或隐藏老师摄像头
    fun checkAvatarStatus() {
        // With no parent the result is false, and the teacher camera is hidden.
        view?.updateTeacherCamera(parent?.isShowAvatar() == true)
    }

    fun backPressed() {
        view?.hideGestureGuideView()
    }

    override fun onRelease() {
        view?.presenter = null
    }
}
