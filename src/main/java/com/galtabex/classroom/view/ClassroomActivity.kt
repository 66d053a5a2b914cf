/*
 * Hosts one classroom session, live or recorded, in an Android activity. It reads a ClassroomBean
 * from the intent, stores it on ClassroomManager, inflates the data-bound layout and adds a player
 * fragment from LiveSdk. Only when that fragment hands back a LiveManager are the presenter's
 * event listener attached, the child views built and the room login sent, so the view getters
 * return null until then. The presenter, created with the activity, drives the screen through the
 * ClassRoomView methods implemented here and receives the lifecycle callbacks. Volume keys are
 * handled here: recorded classes move the system music stream, and other video types move the live
 * audio track.
 */
package com.galtabex.classroom.view

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.galtabex.classroom.R
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.log
import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.model.bean.ClassroomBean
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.model.bean.VideoType
import com.galtabex.classroom.announcement.AnnouncementView
import com.galtabex.classroom.announcement.AnnouncementDisplay
import com.galtabex.classroom.discuss.DiscussParams
import com.galtabex.classroom.discuss.DiscussView
import com.galtabex.classroom.discuss.IDiscussView
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.modules.player.ClassPlayerParams
import com.galtabex.classroom.modules.player.ClassPlayerView
import com.galtabex.classroom.modules.player.IClassPlayerView
import com.galtabex.classroom.interaction.ui.CustomWebView
import com.galtabex.classroom.interaction.ui.ICustomWebView
import com.galtabex.classroom.modules.speak.AudioAndVideoSpeakView
import com.galtabex.classroom.modules.speak.IAudioAndVideoSpeakView
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.classroom.viewmodel.ClassroomViewModel
import com.galtabex.library.base.kc.PermissionDelegate
import com.galtabex.library.base.kc.PermissionRequestInterface
import com.galtabex.classroom.environment.LiveDelegate
import com.galtabex.discuss.DiscussManager
import com.galtabex.live.LiveManager
import com.galtabex.live.model.bean.Login
import com.galtabex.live.LiveSdk
import com.galtabex.live.instance
import com.galtabex.live.RoomInfo
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.livedomain.player.audio.AudioPlayer
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.Job

/**
 * Implements ClassRoomView so that the presenter, built in a field initializer with this activity,
 * can call back into the screen. It also receives the permission dialog's callback and supplies a
 * permission delegate.
 */
class ClassroomActivity : AppCompatActivity(), RequestPermissionDialog.RequestPermissionCallback,
    PermissionRequestInterface, ClassRoomView {

    companion object {
        private const val debugTag = "TAG_DEBUG"
        private const val logTag = "ClassroomActivity"
        private const val PLAYER_FRAGMENT_TAG = "PlayerFragment"

        /**
         * Used as the sign of a key press and as the gain step of the live AudioPlayer. From 0.0,
         * three raises give 0.34, 0.68 and then 1.02, which is clamped to 1.0.
         */
        const val VOLUME_STEP = 0.34f

        /**
         * Passed to showVolumeLightChangeUI to pick the indicator kind. Only TYPE_VOLUME is used
         * in this file.
         */
        const val TYPE_VOLUME = 1
        const val TYPE_BRIGHTNESS = 2
    }


    /**
     * Created lazily and scoped to this activity. The same instance is handed to the binding,
     * ClassPlayerView and DiscussView, and its handler schedules hiding of the volume indicator.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ClassroomViewModel::class.java)
    }

    //当前的音量值
    private var currentVolume = 0

    /**
     * Lazy system audio service, read and written by the recorded-class volume path.
     */
    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    //系统最大音量
    private val maxVolume by lazy {
        // Read once, on first use. It is the divisor that turns the current step into the
        // indicator fraction.
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Null until setContentView runs in onCreate, and it stays null when onCreate finishes early;
     * safeDatabinding does nothing while it is null.
     */
    private var dataBinding: ClassroomActivityBinding? = null

    //是否需要填充刘海
    override var hasDisplayCutout: Boolean = false
        set(value) {
            field = value
            // The window attribute changes only on API 28 and above and only for true, keeping
            // window content out of the cutout area.
            if (value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                window.attributes = lp
            }
            // Every assignment, true or false, reapplies the system UI flags, because showTitleBar
            // reads this value.
            showTitleBar()
        }

    /**
     * Set to null in onDestroy, so any later lifecycle or UI call through presenter?. is skipped.
     */
    override var presenter: ClassRoomPresenter? = ClassRoomPresenter(this)

    private var audioAndVideoSpeakView: IAudioAndVideoSpeakView? = null

    //网络连接监听
    private var networkReceiver: BroadcastReceiver? = null
    /**
     * The fragment added in onCreate, passed on to ClassPlayerView when it is built.
     */
    private var playerFragment: Fragment? = null

    /**
     * Cancelled in onDestroy, if one is set.
     */
    var checkTaskJob: Job? = null
    private var classPlayerView: IClassPlayerView? = null
    private var discussView: IDiscussView? = null
    private var customWebView: ICustomWebView? = null

    private var announcementView: AnnouncementDisplay? = null

    /**
     * False while the discuss view does not exist yet or has been released.
     */
    override val isKeyboardShowing: Boolean
        get() = discussView?.isKeyboardShowing() == true

    /**
     * One instance serves both the portrait SettingsDialog and the landscape settings menu, so
     * both forward changes through the same path.
     */
    private val settingsCallback = object : SettingsCallback {
        override fun onAvatarCheckedChanged(isChecked: Boolean) {
            log(logTag, "onAvatarCheckedChanged: isChecked = $isChecked")
            // Stores the choice before checkAvatarStatus runs, so the check sees the new value;
            // the tracker gets "1" for on and "0" for off.
            presenter?.setIsUserOpenAvatar(isChecked)
            presenter?.checkAvatarStatus()
            ClassroomTracker.trackEvent(ClassroomEvent.switchShowTeacherCamera, mutableMapOf("type" to if (isChecked) "1" else "0"))
        }

        override fun onBackgroundPlayCheckedChanged(isChecked: Boolean) {
            log(logTag, "onBackgroundPlayCheckedChanged: $isChecked")
            classPlayerView?.onBackgroundPlayCheckedChanged(isChecked)
        }

        override fun onShowServerClicked() {
            log(logTag, "onShowServerClicked")
            classPlayerView?.onShowServerClicked()
        }
    }
    /**
     * Returns 0 until the player callback swaps in the player's origin timeline, and it is reset
     * to 0 in onDestroy.
     */
    override var getTimeline: () -> Long = { 0L }
    /**
     * Posted 1500 ms after each indicator update; see showVolumeLightChangeUI.
     */
    private val hideVolumeBrightRunnable = Runnable {
        safeDatabinding(VolumeBrightLayoutHider.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        log(logTag, "onCreate")
        super.onCreate(savedInstanceState)

        // 获取存储的权限
        requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE") { granted ->
            if (granted) {
                // Granted: nothing more to do. The request runs asynchronously, so the rest of
                // onCreate continues without waiting for the answer.
                return@requestPermissions
            }
            // Denied: a dialog that cannot be cancelled offers only a button that finishes the
            // activity.
            AlertDialog.Builder(this@ClassroomActivity)
                .setMessage("由于您取消了『存储空间』的权限，播放功能将不能使用，请退出教室后重新获取『存储空间』的权限！")
                .setCancelable(false)
                .setPositiveButton("退出教室") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.create().show()
        }

        // 得到要使用的intent

        val bean = intent.getSerializableExtra("extras_classroom") as? ClassroomBean
        // A missing extra, or one of another type (as? yields null), finishes the activity before
        // any layout or player is set up.
        if (bean == null) {
            finish()
            return
        }
        // Stored globally, because updateVolume and the login in initPresenterAndChildView read it
        // from ClassroomManager rather than from the intent.
        ClassroomManager.classroomBean = bean

        // 设置dataBinding
        val mainDataBinding = DataBindingUtil.setContentView<ClassroomActivityBinding>(this, R.layout.classroom_activity)
        dataBinding = mainDataBinding
        // The view model and lifecycle owner let layout expressions observe the view model's
        // LiveData.
        mainDataBinding?.viewModel = viewModel
        mainDataBinding?.lifecycleOwner = this

        //检测刘海屏
        checkHasDisplayCutout()

        // 初始化一些界面UI
        initView()

        // A player fragment already registered under the tag, for example one restored after
        // recreation, is removed in the same transaction that adds the new one, so only one ever
        // holds the tag.
        var fragment = supportFragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.remove(fragment)
        }
        // Runs once the player is ready. The listener is set before the presenter's reporter so no
        // early events are lost, and the child views are built only here, so they stay null until
        // then.
        // The live SDK works on the chat's server (ClassroomManager set it when the classroom started).
        LiveDelegate.init(application, DiscussManager.getEnvironmentType())
        fragment = LiveSdk.instance.createPlayerFragment { liveManager ->
            safeDatabinding {
                // Exposes the LiveManager to layout expressions through the binding variable.
                this.liveManager = liveManager
            }
            // The player takes the classroom's camera, speak and video views before its presenter starts.
            safeDatabinding(ClassroomViewsBinder(liveManager))
            // From now on getTimeline reads the player's own timeline.
            getTimeline = { liveManager.getPlayer().getOriginTimeline() }
            // The listener and reporter are set only while the presenter still exists.
            if (presenter != null) {
                liveManager.setLiveListener(presenter!!.getEventManager())
                presenter?.initReporter()
            }
            initPresenterAndChildView(liveManager)
        }
        playerFragment = fragment
        // Requires a non-null fragment from createPlayerFragment; the commit is asynchronous, and
        // the callback above runs later.
        transaction.add(R.id.playerFragmentContainer, fragment!!, PLAYER_FRAGMENT_TAG)
        transaction.commit()
    }

    /**
     * 检测刘海屏
     */
    private fun checkHasDisplayCutout() {
        // On API 28 and above the check is posted because rootWindowInsets is only available once
        // the decor view is attached; null insets count as a safe top inset of 0, which means no
        // cutout. Older versions ask DeviceUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = window.decorView
            decorView.post {
                val displayCutout = decorView.rootWindowInsets?.displayCutout
                hasDisplayCutout = (displayCutout?.safeInsetTop ?: 0) > 0
            }
        } else {
            hasDisplayCutout = DeviceUtils.hasDisplayCutout(this)
        }
    }

    /**
     * 点击返回按钮时调用
     */
    override fun onBackPressed() {
        log(logTag, "onBackPressed")
        // In landscape each press undoes one layer, in this order: settings menu, speed picker,
        // lock tip when the player is locked, and finally rotating back to portrait.
        if (DeviceUtils.isLandscape()) {
            safeDatabinding {
                // 如果显示了设置界面则先关掉设置界面
                if (playerControllerLayout.settingsMenuLandscape.isShown) {
                    playerControllerLayout.settingsMenuLandscape.hide()
                } else if (playerControllerLayout.playSpeedLandscape.isShown) {
                    // 如果显示了倍速选择则先消失
                    playerControllerLayout.playSpeedLandscape.dismiss()
                } else if (classPlayerView?.isLocked?.get() == true) {
                    // While locked, pressing back only shows the lock tip and never rotates.
                    this@ClassroomActivity.viewModel.showLockTip.value = true
                } else {
                    rotate(false)
                }
            }
        } else {
            // In portrait an open announcement is closed first and consumes the press.
            if (announcementView?.isShown() == true) {
                announcementView?.close()
                return
            }
            // The presenter gets the first chance; backPressed runs only when onBackPressed does
            // not return true.
            if (presenter?.onBackPressed() != true) {
                presenter?.backPressed()
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Player and speak layouts are resized at once, while the web view is told only after the
        // content layout's next pass, once its new size is known.
        classPlayerView?.resizeLayout()
        audioAndVideoSpeakView?.updateLayout()
        dataBinding?.contentLayout?.post {
            customWebView?.onConfigurationChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        log(logTag, "onDestroy")
        // The presenter and child views are released before the receiver is removed and the player
        // fragment is taken out.
        releasePresenterAndChildViews()
        unregisterNetworkReceiver()
        getTimeline = { 0L }
        val fragment = supportFragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG)
        if (fragment != null) {
            // commitAllowingStateLoss is used because by onDestroy the state may already have been
            // saved, and a plain commit would then throw.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        checkTaskJob?.cancel()

    }

    /**
     * 处理音量改变
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume up and down pass +VOLUME_STEP and -VOLUME_STEP; other keys are not handled here.
        val handled = when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                updateVolume(VOLUME_STEP)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                updateVolume(0 - VOLUME_STEP)
            }
            else -> {
                false
            }
        }
        // updateVolume returns false when the live audio track is missing, and the key then falls
        // through to the default handling.
        if (handled) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        log(logTag, "onPause")
        presenter?.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        log(logTag, "onRestoreInstanceState")
    }

    override fun onResume() {
        super.onResume()
        log(logTag, "onResume")

        presenter?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        log(logTag, "onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        log(logTag, "onStart")
        presenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        log(logTag, "onStop")
        presenter?.onStop()
        // The discuss view is stopped along with the presenter.
        discussView?.onStop()
    }

    /**
     * This getter and the next four return null until the player callback builds the views; the
     * first four of them also return null again after onDestroy.
     */
    override fun getAnnouncementView(): AnnouncementDisplay? = announcementView

    override fun getAudioAndVideoSpeakView(): IAudioAndVideoSpeakView? = audioAndVideoSpeakView

    override fun getDiscussView(): IDiscussView? = discussView

    /**
     * Each call returns a new PermissionDelegate.
     */
    override fun createPermissionDelegate(): PermissionDelegate = PermissionDelegate()

    override fun getClassPlayerView(): IClassPlayerView? = classPlayerView

    override fun getCustomWebView(): ICustomWebView? = customWebView

    override fun finishClassroom() {
        finish()
    }

    /**
     * Lets the presenter run the default back behaviour, which bypasses the override above.
     */
    override fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * true registers the network receiver, false removes it; both are idempotent, see below.
     */
    override fun updateNetworkRegister(regist: Boolean) {
        if (regist) {
            registerNetworkReceiver()
        } else {
            unregisterNetworkReceiver()
        }
    }

    override fun rotate(isUserClick: Boolean) {
        // The target is the opposite of the current orientation: portrait goes to sensor
        // landscape, anything else goes to portrait.
        val portrait = DeviceUtils.isPortrait()
        val event = if (portrait) "1" else "0"
        requestedOrientation = if (portrait) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Only rotations the user clicked are tracked, with type "1" when leaving portrait and "0"
        // otherwise.
        if (isUserClick) {
            ClassroomTracker.trackEvent(ClassroomEvent.rotateScreen, mutableMapOf("type" to event))
        }
    }

    override fun onRequestPermissionClick() {
        RequestPermissionDialog.dismissCurrent()
    }

    override fun showLiveStatus() {
        safeDatabinding {
            playerControllerLayout.liveStatusView.visibility = View.VISIBLE
        }
    }

    override fun showPlaybackStatus() {
        safeDatabinding {
            playerControllerLayout.liveStatusView.visibility = View.GONE
        }
    }

    override fun showPlaybackOnlineStatus() {
        safeDatabinding {
            playerControllerLayout.playbackOnlineStatusView.visibility = View.VISIBLE
        }
    }

    override fun updateOnlineCount(count: Int) {
        // Posted to the UI thread so callers on other threads can use it, since LiveData.value
        // must be set on the main thread.
        runOnUiThread {
            viewModel.onlineCount.value = count
            presenter?.updateClassroomStatus(onlineAudience = count)
        }
    }

    override fun updateVolume(volume: Float): Boolean {
        // Recorded videos use the system music stream; every other video type uses the live audio
        // track.
        if (ClassroomManager.classroomBean.videoType == VideoType.VIDEO_RECORD) {
            return setRecordStreamVolume(volume)
        }
        return setLiveStreamVolume(volume)
    }

    private fun setRecordStreamVolume(volume: Float): Boolean {
        // The step is re-read from the system each time, so changes made outside this activity are
        // picked up; only the sign of volume matters.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)


        if (volume > 0) {
            // The value moves one system step and stays within 0..maxVolume. A volume of 0 takes
            // the lowering branch.
            if (currentVolume < maxVolume) currentVolume++
        } else {
            if (currentVolume > 0) {
                currentVolume--
            }
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)

        log(logTag, "volume: $currentVolume, maxVolume: $maxVolume", false)

        // Example: maxVolume 15 and a raise from 7 give 8, so the indicator shows 8/15, about
        // 0.53.
        val volumePercent = (currentVolume.toFloat() / maxVolume)
        showVolumeLightChangeUI(TYPE_VOLUME, volumePercent)
        return true

    }

    private fun setLiveStreamVolume(volume: Float): Boolean {
        // Without an active audio track nothing changes and false is returned, so the key event
        // goes on to the default handling.
        val track = AudioPlayer.getAudioTrack()
        if (track != null) {
            val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val mode = manager.mode
            log(logTag, "voice_call:${manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)} music:${manager.getStreamVolume(AudioManager.STREAM_MUSIC)} originMode:$mode", false)
            if (volume > 0) {
                // 通话音量已到最低档时，改为调节播放器自身的音量
                if (track.streamType == AudioManager.STREAM_VOICE_CALL && manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1
                        && (AudioPlayer.getVolume() < 1.0f)) {
                    // At the lowest call step, raises go into the player's own gain first, in
                    // VOLUME_STEP increments clamped to 1.0.
                    var tempVolume = AudioPlayer.getVolume() + VOLUME_STEP
                    if (tempVolume > 1.0f) tempVolume = 1.0f
                    AudioPlayer.setVolume(tempVolume)
                } else {
                    // Otherwise the player gain is reset to full, and the track's stream is raised
                    // one step with the audio mode set to MODE_NORMAL for the adjustment and then
                    // restored.
                    AudioPlayer.setVolume(1.0f);manager.mode = AudioManager.MODE_NORMAL
                    manager.adjustStreamVolume(track.streamType, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
                    manager.mode = mode
                }
            } else if (volume < 0) {
                // At the lowest call step, lowering only reduces the player gain, clamped at 0.0;
                // for example 0.32 minus 0.34 becomes 0.0. Once the gain is 0, further presses
                // change nothing.
                if (track.streamType == AudioManager.STREAM_VOICE_CALL && manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1) {
                    if (AudioPlayer.getVolume() > 0.0f) {
                        var tempVolume = AudioPlayer.getVolume() - VOLUME_STEP
                        if (tempVolume < 0.0f) tempVolume = 0.0f
                        AudioPlayer.setVolume(tempVolume)
                    }
                } else {
                    // Same as the raise branch: full player gain, then one system step down under
                    // MODE_NORMAL, then the original mode is restored.
                    AudioPlayer.setVolume(1.0f);manager.mode = AudioManager.MODE_NORMAL
                    manager.adjustStreamVolume(track.streamType, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
                    manager.mode = mode
                }
            }
            // The ratio is normally the stream step over the maximum step.
            var ratio = manager.getStreamVolume(track.streamType).toFloat() / manager.getStreamMaxVolume(track.streamType).toFloat()
            if (AudioPlayer.getVolume() != 1.0f) {
                // While the player gain is below full, the ratio becomes that gain's share of a
                // single step; with a maximum of 5 and a gain of 0.66 it is 0.66 × 0.2 = 0.132.
                ratio = AudioPlayer.getVolume() * (1.toFloat() / manager.getStreamMaxVolume(track.streamType).toFloat())
            }
            showVolumeLightChangeUI(TYPE_VOLUME, ratio)
            return true
        }
        log(logTag, "audiotrack error")
        return false
    }

    override fun showToast(res: String, type: Int) {
        // Toasts are delegated to the host callback on ClassroomManager; the overload below passes
        // a null type.
        ClassroomManager.callback.showToast(res, type)
    }

    override fun showVolumeLightChangeUI(type: Int, percent: Float) {
        // Binds the indicator for the given type and fraction.
        safeDatabinding(VolumeBrightIndicator(type, percent))
        val handler: Handler = viewModel.handler
        // The pending hide is cancelled and posted again, so repeated presses keep the indicator
        // visible until 1.5 s after the last one.
        handler.removeCallbacks(hideVolumeBrightRunnable)
        handler.postDelayed(hideVolumeBrightRunnable, 1500)
    }

    override fun showToast(res: String) {
        ClassroomManager.callback.showToast(res, null)
    }

    override fun updateRoomInfo(roomInfo: RoomInfo?) {
        // postValue lets this run off the main thread; the value arrives on the main thread later.
        viewModel.roomInfo.postValue(roomInfo)
    }

    override fun sendBroadcast(intent: Intent) {
        super.sendBroadcast(intent)
    }

    override fun showNpsDialog(npsResponse: NpsResponse, isFirstTimeShowNps: Boolean) {
        val dialog = NPSDialog.newInstance(
                npsResponse.entranceCopy,
                npsResponse.btnCopy,
                npsResponse.url!!, npsResponse.index, isFirstTimeShowNps) {
            presenter?.sendNpsDialogClick(it)
        }

        dialog.show(supportFragmentManager, NPSDialog::class.java.simpleName)
    }

    override fun requestPermissions(vararg permissions: String, block: (granted: Boolean) -> Unit) {
        // RxPermissions asks for all given permissions together and emits true only when each of
        // them is granted; the block runs once per emission.
        RxPermissions(this).request(*permissions).subscribe { granted ->
            block(granted)
        }
    }

    override fun showTitleBar() {
        var flag = 0

        // With a cutout in portrait the status bar is painted black and flag stays 0, so the
        // system bars are shown normally.
        if (hasDisplayCutout && DeviceUtils.isPortrait()) {//有刘海竖屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.BLACK
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // In every other case the layout runs under a transparent status bar, with sticky
                // immersive mode on KitKat and later.
                window.statusBarColor = Color.TRANSPARENT
            }
            flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            if (DeviceUtils.isLandscape()) {
                // In landscape the navigation bar is hidden as well.
                flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
        // With a cutout the title bar's padding is removed in either orientation.
        if (hasDisplayCutout) {
            safeDatabinding {
                playerControllerLayout.titleLayout.setPadding(0, 0, 0, 0)
            }
        }

        window.decorView.systemUiVisibility = flag
    }

    override fun showPermissionAlert(text: String) {
        RequestPermissionDialog.show(supportFragmentManager, text)
    }

    /**
     * 注册网络广播
     */
    private fun registerNetworkReceiver() {
        // The guard stops a second registration, which would leave the first receiver registered
        // with no reference to remove it.
        if (networkReceiver != null) {
            return
        }
        val receiver = NetworkChangeReceiver(this)
        networkReceiver = receiver
        val networkFilter = IntentFilter().apply {
            // Listens for the system connectivity broadcast action by its string name.
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        registerReceiver(receiver, networkFilter)
    }

    /**
     * 取消注册网络广播
     */
    private fun unregisterNetworkReceiver() {
        // Works when nothing is registered, and resetting the field lets a later register call run
        // again.
        networkReceiver?.let {
            unregisterReceiver(it)
        }
        networkReceiver = null
    }

    override fun hideTitleBar() {
        // Does nothing with a cutout in portrait, where showTitleBar keeps the system bars
        // visible.
        if (!hasDisplayCutout || !DeviceUtils.isPortrait()) {
            // Unlike showTitleBar, FULLSCREEN is added so the status bar itself is hidden.
            var flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            if (DeviceUtils.isLandscape()) {
                flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            window.decorView.systemUiVisibility = flag
        }
    }

    /**
     * 判断是否登录成功
     */
    fun isLoginSuccess(): Boolean {
        // Counts as logged in when the room info reports an ONLINE source, or otherwise when the
        // player presenter reports a successful login.
        return viewModel.roomInfo.value?.sourceType == SourceType.ONLINE ||
                presenter?.classPlayerPresenter?.isLoginSuccess() == true

    }

    private fun initView() {
        safeDatabinding {
            // 标题栏的各个按钮
            playerControllerLayout.backView.setOnClickListener {
                onBackPressed()
            }

            playerControllerLayout.settingsView.setOnClickListener {
                showSettings()
            }

            playerControllerLayout.settingsMenuLandscape.setSettingsCallback(settingsCallback)

            // Continuing on mobile data hides the prompt, records the permission on the player
            // presenter and asks the presenter to retry playback.
            playerControllerLayout.noWifiContinueView.setOnClickListener {
                playerControllerLayout.noWifiContainerView.visibility = View.GONE
                presenter?.classPlayerPresenter?.allowMobileNetwork()
                presenter?.retryPlay()
            }
        }
    }

    private fun showSettings() {
        // Current states are read from the presenter at the moment the settings open; in portrait,
        // null values become false for the dialog.
        val avatarChecked = presenter?.isShowAvatar()
        val backgroundPlayChecked = presenter?.classPlayerPresenter?.isBackgroundPlayEnabled()
        val serverSwitchable = presenter?.classPlayerPresenter?.isServerSwitchable()
        if (DeviceUtils.isPortrait()) {
            SettingsDialog.show(supportFragmentManager, avatarChecked ?: false, backgroundPlayChecked ?: false,
                    serverSwitchable ?: false, settingsCallback)
        } else {
            safeDatabinding {
                playerControllerLayout.settingsMenuLandscape.show(avatarChecked, backgroundPlayChecked, serverSwitchable)
            }
            // Opening the landscape menu also hides the title bar.
            hideTitleBar()
        }
    }


    /**
     * Runs the block with the binding as receiver only when the binding exists. Objects of this
     * function type, such as VolumeBrightIndicator, can be passed in directly.
     */
    fun safeDatabinding(block: ClassroomActivityBinding.() -> Unit) {
        dataBinding?.block()
    }


    /**
     * 初始化用户要看的这个教室
     */
    private fun initPresenterAndChildView(liveManager: LiveManager) {
        // Needs dataBinding set, since two views dereference it with !!. The host is told the
        // classroom was entered, and the presenter starts last so every child view exists when it
        // starts.
        audioAndVideoSpeakView = AudioAndVideoSpeakView(dataBinding, this)
        classPlayerView = ClassPlayerView(ClassPlayerParams(dataBinding!!, viewModel, this, liveManager, playerFragment))
        discussView = DiscussView(DiscussParams(dataBinding!!, viewModel, this))
        announcementView = AnnouncementView(dataBinding, this)
        customWebView = CustomWebView(dataBinding, liveManager, this)
        ClassroomManager.callback.onEnterClassroom(this, ClassroomManager.classroomBean)
        presenter?.init()
        // Joins the room with the lesson's user and sign; its state reaches the presenter's callback.
        val bean = ClassroomManager.classroomBean
        // A missing ts or ver is sent as 0.
        val sign = Login.Sign().apply { this.sign = bean.sign; ts = bean.ts ?: 0L; ver = bean.ver ?: 0 }
        // A missing filePath or subClassName is sent as an empty string, and each live state
        // change is forwarded to the presenter's model callback.
        liveManager.login(Login(bean.roomId, bean.userId, bean.userName, bean.teacherName, bean.avatarUrl, sign)
                .apply { filePath = bean.filePath.orEmpty() }, bean.subClassName.orEmpty()) {
            presenter?.classroomModelCallback?.onLiveStateChanged(it)
        }
    }

    private fun releasePresenterAndChildViews() {
        // The presenter is destroyed before the child views it uses are released.
        presenter?.onDestroy()
        presenter = null
        announcementView?.release()
        audioAndVideoSpeakView?.release()
        classPlayerView?.release()
        discussView?.release()
        // The four fields are cleared so their getters return null after release.
        announcementView = null
        audioAndVideoSpeakView = null
        classPlayerView = null
        discussView = null
    }

}
