/*
 * Hosts a playback screen made of a decoded-video surface, PDF pages, a teacher camera, a
 * multi-video area, an answer panel and error and loading overlays. PlayerPresenter, made in
 * createPresenter, drives the screen through the IPlayerView overrides, and most of those only
 * flip observable flags on PlayViewModel for the data-bound layout to show. Player events go out
 * through kControllerCallback, and decoded frames come in through three callbacks that
 * onInitedPresenter registers with the presenter under stream ids 1, 2 and 3. When hlsMp4Mode is
 * set, play/pause, seek, speed and frame capture go to hlsMp4View instead of the presenter.
 * onBindingReady has to finish first, because dataBinding and playViewModel are assigned inside
 * it.
 */
package com.galtabex.live.playback.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavio.supermvp.android.databinding.fragment.DataBindingFragment
import com.galtabex.h264.DecodedFrame
import com.galtabex.live.Env
import com.galtabex.live.HlsData
import com.galtabex.live.LiveManager
import com.galtabex.live.LiveSdk
import com.galtabex.live.instance
import com.galtabex.live.PlayerControllerImpl
import com.galtabex.live.R
import com.galtabex.live.RoomInfo
import com.galtabex.live.markEvent
import com.galtabex.live.camera.MultiVideoPresenter
import com.galtabex.live.camera.MultiVideoView
import com.galtabex.live.binding.PermissionPreDialogBinding
import com.galtabex.live.databinding.LayoutPlayerBinding
import com.galtabex.live.draw.IDrawView
import com.galtabex.live.main.draw.PlayerDrawView
import com.galtabex.live.main.presenter.PlayerView2
import com.galtabex.live.main.presenter.PlayViewModel
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.main.ui.widget.YUVView
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.IPlayerModel
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.livedomain.player.audio.AudioEngine
import com.galtabex.live.model.livedomain.player.audio.AudioPermissionManager
import com.galtabex.live.model.livedomain.player.audio.PermissionChecker
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.Size
import com.galtabex.live.speak.MicViewModel
import com.galtabex.live.speak.SpeakUsersParams
import com.galtabex.live.speak.SpeakUsersPresenter
import com.galtabex.live.speak.SpeakUsersView
import com.galtabex.live.speak.SpeakView
import com.galtabex.live.util.LogUtils
import com.galtabex.live.util.ViewSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by delegating to a MainScope, so the async block in
 * capturePPTView belongs to this fragment and ends when onDestroy cancels that scope.
 */
class PlayerFragment : DataBindingFragment<PlayerPresenter>(), IPlayerView,
    VideoSurface, CoroutineScope {

    private val TAG = "PlayerFragment"

    private lateinit var dataBinding: LayoutPlayerBinding

    /**
     * Stays false until the last step of onBindingReady. isReady reports it, and onDestroy checks
     * it before touching the binding.
     */
    private var initView: Boolean = false

    /**
     * Supplied by the host through setCameraView. Frames for stream 2 are drawn into it. onDestroy
     * sets it back to null.
     */
    var teacherCamera: YUVView? = null

    private var maxPage = 0

    private var screenDensity: Float = 0f

    private var speakView: SpeakView? = null

    private var micModel: MicViewModel? = null

    private var seekState = 0

    /**
     * Last size reported for stream 1 by showVideoView. setSize applies it to the surface again
     * after each relayout.
     */
    private var videoSize: Size? = null

    /**
     * Page size of the current PDF page, set by clearLiveViews. Null until the first page arrives.
     */
    private var pdfSize: Size? = null

    private var multiVideoView: MultiVideoView? = null

    private var speakUsersView: SpeakUsersView? = null

    /**
     * Outward listener for player events. Every forwarding call uses a safe call, so leaving it
     * null just drops the events.
     */
    override var kControllerCallback: PlayerControls? = null

    private var speakUsersPresenter: SpeakUsersPresenter? = null

    private var drawView: IDrawView? = null

    private var permissionDialog: AlertDialog? = null

    private var playViewModel: PlayViewModel? = null

    /**
     * Backs coroutineContext. Cancelling it in onDestroy also cancels any capture still waiting in
     * capturePPTView.
     */
    private val scope = MainScope()

    /**
     * Both animators are made in initPPTLoadingAnim and cancelled in onDestroyView, so the endless
     * rotations stop when their views go away.
     */
    private var loadingAnimator: ObjectAnimator? = null

    private var pptLoadingAnimator: ObjectAnimator? = null

    /**
     * Built lazily. In the code here the first access is in onBindingReady, where it is handed to
     * the SDK's liveManagerCallback.
     */
    private val liveManager: LiveManager by lazy {
        PlayerControllerImpl(this)
    }

    /**
     * Starts as a no-op lambda, so invoking it needs no setup.
     */
    override var onRoomInfo: ((RoomInfo) -> Unit)? = {}

    /**
     * Registers an adapter with the shared AudioPermissionManager that routes permission checks
     * and requests to permissionOperator. onBindingReady assigns permissionOperator before calling
     * this. onDestroy sets the checker back to null.
     */
    private fun initPermission() {
        AudioPermissionManager.getInstance()
            .setPermissionChecker(object : PermissionChecker {
                override fun requestPermission(callback: (Boolean) -> Unit) {
                    // A granted or denied result is passed on as it comes, and the error path is
                    // reported as false.
                    permissionOperator.requestPermission({ callback(it) }, { callback(false) })
                }

                override fun isAudioActive(): Boolean {
                    // Audio counts as active while the engine is either recording or playing.
                    return AudioEngine.instance.isRecording() || AudioEngine.instance.isPlaying()
                }

                override fun hasPermission(): Boolean {
                    return permissionOperator.hasPermission()
                }
            })
    }

    /**
     * This is assigned in onBindingReady or setPermissionOperatorValue. Reading it before
     * either throws UninitializedPropertyAccessException.
     */
    lateinit var permissionOperator: PermissionRequester

    /**
     * Codes 1005 and 1006 get the same re-login label. Any other code gets the reload label.
     */
    private fun getErrorBtnStr(errorCode: Int): String {
        return if (errorCode == Env.ERRORS.code1005) {
            "重新登录"
        } else if (errorCode == Env.ERRORS.code1006) {
            "重新登录"
        } else {
            "重新加载"
        }
    }

    private fun setScreenOrientation(orientation: Int) {
        activity!!.requestedOrientation = orientation
    }

    override fun getDrawView(): IDrawView? {
        return drawView
    }

    //截取当前屏幕
    private fun captureSurfaceView(): Bitmap? {
        // In HLS/MP4 mode the frame is read from the ExoPlayer view's video surface, which is cast
        // to TextureView, so that cast throws if the surface is of another kind. Otherwise the
        // bitmap comes from the main surface view.
        return if (playViewModel!!.hlsMp4Mode.get()) {
            (dataBinding.hlsMp4View.simpleExoView
                .player.videoSurfaceView as TextureView).bitmap
        } else
            dataBinding.surfaceView.bitmap
    }

    private suspend fun capturePPTView(): Bitmap? {
        // Draws the whole playParent, with the PDF and anything over it, into a new ARGB_8888
        // bitmap the size of the view. The work runs on the Main dispatcher because views must be
        // drawn on the UI thread. A zero width or height makes createBitmap throw.
        val async = async(Dispatchers.Main) {
            val playParent = dataBinding.playParent
            val bitmap = Bitmap.createBitmap(playParent.width, playParent.height, Bitmap.Config.ARGB_8888)
            playParent.draw(Canvas(bitmap))
            bitmap
        }
        return async.await()
    }

    /**
     * Sets dataLoaded to true. showLoadDatas is the counterpart that clears it and also resets the
     * panels and video.
     */
    override fun hideLoadDatas() {
        LiveSdk.instance.log(TAG, "hideLoadDatas")
        playViewModel!!.dataLoaded.set(true)
    }

    override fun resetViews() {
        hideAnswerPanel()
    }

    private fun getScreenHeight(): Int {
        val outPoint = Point()
        getWindowManager2().defaultDisplay.getRealSize(outPoint)
        return outPoint.y
    }

    /**
     * Hiding the error overlay also sends onPause to the controller.
     */
    override fun hideError() {
        playViewModel!!.errorVisible.set(false)
        kControllerCallback?.onPause()
    }

    override fun hidePPT() {
        playViewModel!!.pptVisible.set(false)
    }

    override fun playOrPause() {
        // Goes to the ExoPlayer view only when the view model exists and HLS/MP4 mode is on. In
        // every other case, including before initViews, the presenter toggles playback.
        if (null != playViewModel && null != playViewModel!!.hlsMp4Mode && playViewModel!!.hlsMp4Mode.get()) {
            dataBinding.hlsMp4View.playOrPause()
            return
        }
        presenter.playOrPause()
    }

    override fun hideDownloading() {
        playViewModel!!.downloading.set(false)
    }

    override fun resetStatistcalView() {
        dataBinding.statisticalView.reset()
    }

    override fun isPlaybackPlaying(): Boolean {
        return presenter.isPlaybackPlaying()
    }

    override fun unEnableCommit() {
        // Shows the submitted label and disables the title button, so its click listener, which
        // calls presenter.commit, no longer fires. enableCommit turns it back on.
        dataBinding.titleText.text = "已提交"
        dataBinding.titleText.isEnabled = false
    }

    /**
     * Clears dataLoaded and hides the answer panel. It then hides stream 2 and then stream 1, and
     * hiding stream 1 may send the PDF page size to the size listener.
     */
    override fun showLoadDatas() {
        LiveSdk.instance.log(TAG, "showLoadDatas")
        playViewModel!!.dataLoaded.set(false)
        resetViews()
        hideVideoView(2)
        hideVideoView(1)
    }

    override fun isLocalHandUp(): Boolean {
        return micModel?.localHandUp ?: false
    }

    override fun showDownloading() {
        playViewModel!!.downloading.set(true)
    }

    private fun getWindow(): Window {
        return activity!!.window
    }

    override fun onFragmentRestore() {}

    /**
     * Runs once the presenter exists. It builds the mic panel and attaches the multi-video tiles,
     * then registers each frame callback that is still non-null under its stream id: 1 for the
     * main surface, 2 for the teacher camera, 3 for multi-video.
     */
    override fun onInitedPresenter() {
        initMicPanel()
        multiVideoView?.initVideos()

        surfaceYuvCallBack?.let {
            presenter.setYuvCallback(1, it)
        }
        teacherCameraYuvCallBack?.let {
            presenter.setYuvCallback(2, it)
        }
        multiVideoYuvCallBack?.let {
            presenter.setYuvCallback(3, it)
        }
    }

    /**
     * The ping time is shown through the statistical view binding's setPageIndex.
     */
    override fun setPingTime(pingTime: Int) {
        dataBinding.statisticalView.dataBinding.setPageIndex(pingTime)
    }

    private fun getWindowManager2(): WindowManager {
        return activity!!.windowManager
    }

    override fun hideAnswerPanel() {
        LiveSdk.instance.log(TAG, "hideAnswerPanel")
        playViewModel!!.answerPanelVisible.set(false)
    }

    override fun getPlayPorgress(): Float {
        return presenter
            .playProgress
    }

    fun setInitView(initView: Boolean) {
        this.initView = initView
    }

    /**
     * 展示课后的页面
     */
    override fun showLiveOver() {
        LiveSdk.instance.log(TAG, "showLiveOver")
        markEvent(this, 10)
        playViewModel!!.liveOver.set(true)
        // The camera view is hidden through the activity's runOnUiThread. INVISIBLE keeps its
        // layout space.
        runOnUiThread(Runnable { teacherCamera?.visibility = View.INVISIBLE })
    }

    override fun isReady(): Boolean {
        return initView
    }

    override fun onConfigurationChanged(newConfig: Configuration) { //配置改变
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Only ORIENTATION_LANDSCAPE counts as landscape. Portrait and undefined both pass false.
        multiVideoView?.setLandScape(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.log(
            this.javaClass.name,
            "onCreate"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.log(
            this.javaClass.name,
            "onDestroy $this"
        )
        // Unregisters the permission adapter so the shared manager stops calling into this
        // fragment. The mic model is released, and the frame callbacks and listeners are set to
        // null.
        AudioPermissionManager.getInstance().setPermissionChecker(null)
        micModel?.release()
        micModel = null
        surfaceYuvCallBack = null
        teacherCameraYuvCallBack = null
        multiVideoYuvCallBack = null
        // dataBinding is lateinit and assigned in initViews. initView is set to true at the end of
        // onBindingReady, which guards against touching an unassigned binding.
        if (initView)
            dataBinding.hlsMp4View.releasePlayer()
        kControllerCallback = null
        teacherCamera = null
        onSizeNeedChange = null
        // Cancels coroutines still running in this fragment's scope, such as a pending
        // capturePPTView.
        scope.cancel()
    }

    override fun onDestroyView() {
        // The animators target views from this binding, so they are cancelled before the view
        // hierarchy is torn down.
        loadingAnimator?.cancel()
        loadingAnimator = null
        pptLoadingAnimator?.cancel()
        pptLoadingAnimator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        LiveSdk.instance.log(TAG, "onPause")
        // In background mode it returns early, leaving the mic, the HLS/MP4 player and the dialog
        // as they are.
        if (playViewModel!!.isBackground.get()) return

        micModel?.onPause()
        if (playViewModel!!.hlsMp4Mode.get())
            dataBinding.hlsMp4View.pause()
        if (permissionDialog != null && permissionDialog!!.isShowing)
            permissionDialog!!.dismiss()
    }

    override fun onPlay() {
        kControllerCallback?.onPlay()
    }

    override fun onResume() {
        super.onResume()

        // In foreground mode only the mic model resumes. In background mode updatePdfView is
        // posted 500 ms later, and the earlier post is removed first so at most one is queued.
        if (!playViewModel!!.isBackground.get()) {
            micModel?.onResume()
            return
        }

        presenter.handler.removeCallbacks(updatePdfView)

        presenter.handler.postDelayed(updatePdfView, 500)
    }

    override fun showBuffering() {
        LiveSdk.instance.log(TAG, "showBuffering")
        // Buffering and the play-end state are never shown together, so playEnd is cleared here.
        playViewModel!!.buffering.set(true)
        playViewModel!!.playEnd.set(false)
    }

    override fun needChangePort() {
        // The hint toast is posted to the UI thread and stays up for LENGTH_LONG.
        runOnUiThread(Runnable {
            Toast.makeText(
                activity,
                "观看课程不太流畅？请点击右上角切换线路",
                Toast.LENGTH_LONG
            ).show()
        })
    }

    override fun hidePlayEnd() {
        LogUtils.log(
            this.javaClass.name,
            "hidePlayEnd"
        )
        playViewModel!!.playEnd.set(false)
    }

    override fun enableCommit() {
        dataBinding.titleText.text = "提交"
        dataBinding.titleText.isEnabled = true
    }

    override fun showAnswerPanel() {
        LiveSdk.instance.log(
            TAG,
            "showAnswerPanel = " + playViewModel!!.answerPanelVisible
                .get() + " loging = " + playViewModel!!.dataLoaded.get()
        )
        // The answer panel always opens collapsed. The answerToggle click flips answerExpanded
        // after that.
        playViewModel!!.answerPanelVisible.set(true)
        playViewModel!!.answerExpanded.set(false)
    }

    override fun showBufferComplete() {
        LiveSdk.instance.log(TAG, "showBufferComplete")
        playViewModel!!.buffering.set(false)
        playViewModel!!.playEnd.set(false)
    }

    private val updatePdfView: Runnable = Runnable { }

    //用于修改大小
    var onSizeNeedChange: ((Int, Int) -> Unit)? = { _, _ -> }

    override fun setSizeListener(sizeListener: ((Int, Int) -> Unit)?) {
        onSizeNeedChange = sizeListener
    }

    override fun getSizeListener(): ((Int, Int) -> Unit)? = onSizeNeedChange

    /**
     * Draws a stream 1 frame into the main surface and returns whether that view is shown. isShown
     * is false when the view or any ancestor is not visible. It reads dataBinding on each call, so
     * it needs initViews to have run.
     */
    private var surfaceYuvCallBack: ((DecodedFrame) -> Boolean)? = { decodedFrame ->
        dataBinding.surfaceView.renderFrame(decodedFrame.datas, decodedFrame.width, decodedFrame.height)
        dataBinding.surfaceView.isShown
    }

    /**
     * Returns false when no camera view has been set. Otherwise it returns the camera view's
     * isShown.
     */
    private var teacherCameraYuvCallBack: ((DecodedFrame) -> Boolean)? = { decodedFrame ->
        teacherCamera?.renderFrame(decodedFrame.datas, decodedFrame.width, decodedFrame.height)
        teacherCamera?.isShown ?: false
    }

    /**
     * The multi-video view takes width and height before the pixel data, and its isRendering
     * result decides the return value.
     */
    private var multiVideoYuvCallBack: ((DecodedFrame) -> Boolean)? = { decodedFrame ->
        multiVideoView?.renderFrame(decodedFrame.width, decodedFrame.height, decodedFrame.datas)
        multiVideoView?.isRendering() ?: false
    }

    /** 播放完成 */
    override fun showPlayEnd() {
        // Runs on the UI thread. It clears the multi-video tiles, shows the end state and sends
        // onStop to the controller.
        runOnUiThread(Runnable {
            LogUtils.log(this@PlayerFragment.javaClass.name, "showPlayEnd")
            hideVideoView(3)
            playViewModel!!.playEnd.set(true)
            kControllerCallback?.onStop()
        })
    }

    /**
     * The MicViewModel gets an adapter that turns its progress updates into presenter seeks and
     * shares the presenter's handler and model. speakUsersView is read with !!, so
     * setSpeakUsersView must be called before the presenter finishes setup. Views supplied later
     * get the model or presenter through setSpeakView or setSpeakUsersView.
     */
    private fun initMicPanel() {
        micModel = MicViewModel(object : PlayerView2 {
            override fun setProgress(progress: Float) {
                presenter.seekTo(progress)
            }

            override fun getHandler(): Handler {
                return presenter.handler
            }

            override fun getModel(): IPlayerModel {
                return presenter.model
            }
        })
        micModel!!.initMicModel()
        speakView?.setModel(micModel!!)
        speakUsersPresenter =
            SpeakUsersPresenter(SpeakUsersParams(speakUsersView!!, presenter.model))
        speakUsersView?.setPresenter(speakUsersPresenter!!)
    }

    private fun initPPTLoadingAnim() {
        // Two spinners, each making one full turn every 800 ms and repeating forever. The linear
        // interpolator keeps the speed constant, and RESTART jumps from 360 back to 0.
        val animator = ObjectAnimator.ofFloat(dataBinding.loadingView, "rotation", 0f, 360f)
        animator.duration = 800
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.start()
        loadingAnimator = animator
        val animator2 = ObjectAnimator.ofFloat(dataBinding.pptLoadingView, "rotation", 0f, 360f)
        animator2.duration = 800
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.repeatMode = ObjectAnimator.RESTART
        animator2.interpolator = LinearInterpolator()
        animator2.start()
        pptLoadingAnimator = animator2
    }

    /**
     * Hides the mic panel, clears dataLoaded, and empties the speak-users and multi-video views.
     */
    override fun logout() {
        micModel?.showing?.set(false)
        playViewModel!!.dataLoaded.set(false)
        speakUsersView?.clear()
        multiVideoView?.clear()
    }

    /**
     * Forwards the value unchanged to the controller's onProgress.
     */
    override fun sencendProgressCallback(it: Float) {
        kControllerCallback?.onProgress(it)
    }

    override fun getDuration(): Long {
        return presenter.model.duration
    }

    override fun getOriginTimeline(): Long {
        return presenter.model.playbackTime
    }

    override fun setMute(mute: Boolean) {
        playViewModel!!.mute.set(mute)
    }

    override fun onSeekComplete() {
        kControllerCallback?.onEnd()
    }

    override fun setTeacherOnline(teacherOnline: Boolean) {
        playViewModel!!.teacherOnline.set(teacherOnline)
    }

    override fun setPaused(pause: Boolean) {
        playViewModel!!.isPaused.set(pause)
    }

    override fun onSeekStart() {
        kControllerCallback?.onLoad()
    }

    override fun onPlaybackPrepared() {
        kControllerCallback?.onHold()
    }

    override fun pdfProgress(downloadProgress: Int) {
        runOnUiThread(Runnable {
            dataBinding.downloadPptProgressbar.progress = downloadProgress
        })
    }

    override fun setMirrored(show: Boolean) {
        // Shows or hides the port-selection panel. Showing it also asks the presenter to load the
        // port list.
        playViewModel?.let {
            it.portSelectVisible?.set(
                show
            )
        }
        if (show) {
            presenter.loadPorts()
        }
    }

    override fun getErrorStr(errorCode: Int): String {
        val errorStr = getNormalErrorStr(errorCode)
        // TextUtils.isEmpty is true for both null and "", and either case falls back to the
        // generic service error text.
        return if (TextUtils.isEmpty(errorStr)) "服务异常!" else errorStr
    }

    override fun createPresenter(): PlayerPresenter {
        LogUtils.log(this.javaClass.name, "createPresenter")
        return PlayerPresenter(this)
    }

    override fun onPlayerPause() {
        kControllerCallback?.onPause()
    }

    override fun setGag(gag: Boolean) {
        playViewModel!!.gag.set(gag)
    }

    private fun finishLoadPdf(pageIndex: Int) {
        // Clears pdfLoading 300 ms later on the presenter's handler, which gives the page time to
        // draw before the spinner goes away.
        if (presenter.handler != null) {
            presenter.handler.postDelayed({
                playViewModel!!.pdfLoading.set(false)
            }, 300)
        }
    }

    private fun initSurfaceSize(isLand: Boolean) {
        if (videoSize != null) {
            val layoutParams = dataBinding.surfaceView.layoutParams
            if (isLand) {
                if (videoSize!!.h / videoSize!!.w > getScreenHeight().toFloat() / getWindow().windowManager.defaultDisplay.width) {
                    layoutParams.height = -1
                    layoutParams.width = (getScreenHeight().toFloat() * (videoSize!!.w / videoSize!!.h)).toInt()
                } else {
                    layoutParams.height =
                        (getWindow().windowManager.defaultDisplay.width.toFloat() * (videoSize!!.h / videoSize!!.w)).toInt()
                    layoutParams.width = -1
                }
            } else {
                layoutParams.height =
                    (getWindow().windowManager.defaultDisplay.width.toFloat() * (videoSize!!.h / videoSize!!.w)).toInt()
                layoutParams.width = -1
            }
            dataBinding.surfaceView.layoutParams = layoutParams
        }
    }

    /**
     * pageIndex counts from 1 and the PDF views count from 0, so page 1 becomes index 0. This
     * overload moves within the document that is already loaded.
     */
    override fun showPPT(pageIndex: Int, size: Size) {
        LiveSdk.instance.log(TAG, "showPPT1 pageIndex = $pageIndex")
        playViewModel!!.pptVisible.set(true)
        if (useOldPdf()) {
            dataBinding.pdfView.jumpTo(pageIndex - 1)
            LiveSdk.instance.log(
                TAG,
                "jumpto page:" + pageIndex + ' ' + dataBinding.pdfView.optimalPageWidth + ' ' + dataBinding.pdfView.optimalPageHeight
            )
        } else {
            dataBinding.pdfRenderView.showPage(pageIndex - 1) {}
        }
    }

    /**
     * The float is passed to the controller's setPlaybackVolume.
     */
    override fun setProgress(progress: Float) {
        kControllerCallback?.setPlaybackVolume(progress)
    }

    override fun getNormalErrorStr(errorCode: Int): String {
        return ErrorMessages.getErrorMessage(errorCode)
    }

    override fun setSocketMode(socketMode: Boolean) {
        playViewModel?.socketMode?.set(socketMode)
    }

    /**
     * Lets the host set the requester. onBindingReady always overwrites it with a new one.
     */
    fun setPermissionOperatorValue(permissionOperator: PermissionRequester) {
        this.permissionOperator = permissionOperator
    }

    override fun onBindingReady(viewDataBinding: ViewDataBinding, savedInstanceState: Bundle?) {
        // initViews runs first because the steps after it rely on dataBinding and the presenter
        // wiring.
        initViews(viewDataBinding as LayoutPlayerBinding)
        if (multiVideoView != null) {
            // Attaches the multi-video presenter for a view supplied before binding.
            // setMultiVideoView covers the other order.
            multiVideoView?.presenter = MultiVideoPresenter(presenter!!, multiVideoView!!)
        }
        val rxPermissions = RxPermissions(activity!!)
        // The first permission request shows the pre-permission dialog and continues only after it
        // is dismissed. Later requests from this requester go straight on.
        permissionOperator = PermissionRequester(rxPermissions, object : (() -> Unit) -> Unit {
            // the tip is shown only once
            var tipShown = false

            override fun invoke(function0: () -> Unit) {
                if (!tipShown) {
                    alertPermissionPreTip(function0)
                    tipShown = true
                } else {
                    function0()
                }
            }
        })
        // Must come after permissionOperator is assigned, because the registered adapter reads it.
        initPermission()
        LiveSdk.instance.liveManagerCallback?.invoke(liveManager)
        // Set last, so isReady and onDestroy see true only after every step above has run.
        initView = true
    }

    private fun showError(errorCode: Int, errorText: String, callBack: DataCallBack<Int>) {
        LiveSdk.instance.log(TAG, "showError:$errorCode errorText:$errorText")
        // Does nothing while the presenter is detached. Otherwise the overlay is updated on the
        // presenter's handler, and each call replaces the button's click listener, so a tap
        // reports this errorCode to this callBack.
        if (presenter.isAttached) {
            micModel?.showing?.set(false)
            presenter.handler.post {
                playViewModel!!.errorVisible.set(true)
                dataBinding.errorText.text = errorText
                dataBinding.errorBtn.text = getErrorBtnStr(errorCode)
                dataBinding.errorBtn.setOnClickListener { callBack.accept(errorCode) }
            }
        }
    }

    override fun seekTo(progress: Float) {
        // In HLS/MP4 mode the ExoPlayer view seeks and the method returns. Otherwise the presenter
        // seeks, the call is logged and seekState goes back to 0.
        if (playViewModel?.hlsMp4Mode?.get() == true) {
            dataBinding.hlsMp4View.seekToProgress(progress)
            return
        }
        presenter.seekTo(progress)
        LiveSdk.instance.log(
            TAG,
            "seekToCurrPosition = " + System.currentTimeMillis() + " getPresenter().isCaching() = " + presenter.isCaching()
        )
        seekState = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(viewDataBinding: LayoutPlayerBinding) {
        dataBinding = viewDataBinding
        drawView = PlayerDrawView(dataBinding)
        // The view model is scoped to this fragment and set on the binding, which is how the flags
        // set throughout this class reach the layout.
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel::class.java)
        dataBinding.setPlayViewModel(playViewModel)
        dataBinding.hlsMp4View.mainView = this
        playViewModel!!.useOldPdf.set(useOldPdf())
        presenter.handler.post { }
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        dataBinding.answerRecyclerView.layoutManager = manager
        dataBinding.answerRecyclerView.adapter = presenter.answerAdapter
        dataBinding.titleText.setOnClickListener { presenter.commit() }
        screenDensity = resources.displayMetrics.density
        dataBinding.btnReload.setOnClickListener { presenter.reload() }
        // Retry hides streams 2, 1 and 3, tells the controller playback is starting, and then
        // toggles play.
        dataBinding.btnRetry.setOnClickListener {
            hideVideoView(2)
            hideVideoView(1)
            hideVideoView(3)
            kControllerCallback?.onStart()
            playOrPause()
        }
        initPPTLoadingAnim()
        // Closing the port panel hides it and tells the presenter it was closed.
        dataBinding.portSelectLayout.setOnClickListener {
            playViewModel!!.portSelectVisible.set(false)
            presenter.onPortSelectClosed()
        }
        dataBinding.answerToggle.setOnClickListener {
            playViewModel!!.answerExpanded.set(!playViewModel!!.answerExpanded.get())
        }
        // Builds a Port from the chosen server's ip and port and asks the presenter to switch to
        // it.
        dataBinding.statisticalView.setOnChangePort { serverItem ->
            val port = Port()
            port.setIp(serverItem.ip)
            port.setBussinessPort(serverItem.port)
            presenter.changePort(port)
        }
        // When the PDF container changes size, playParent is laid out again and the current page
        // is redrawn 500 ms later, so the page is rendered at the new size.
        dataBinding.pdfParent.setChangeSizeCallback {
            dataBinding.playParent.requestLayout()
            if (presenter.isAttached) {
                presenter.handler.postDelayed({
                    LiveSdk.instance.log(TAG, "refresh pdf")
                    if (useOldPdf()) {
                        dataBinding.pdfView.jumpTo(dataBinding.pdfView.currentPage)
                    } else {
                        dataBinding.pdfRenderView.refresh()
                    }
                }, 500)
            }
        }
    }

    /**
     * The view receives kControllerCallback as it is at this moment, so later reassignments are
     * not forwarded to it. setHlsSources behaves the same way.
     */
    fun loadPdf(filePath: String, md5: String) {
        playViewModel?.hlsMp4Mode?.set(true)
        dataBinding.hlsMp4View.kControllerCallback = kControllerCallback
        // The file is prepared as an MP4 in the HLS/MP4 view, together with md5.
        dataBinding.hlsMp4View.prepareMp4(File(filePath), md5)
    }

    override suspend fun captureFrame(): Bitmap? {
        // When video is visible or HLS/MP4 mode is on, the video surface is captured. Otherwise
        // the whole playParent is drawn, which covers the PDF and its overlays.
        if (playViewModel!!.videoVisible.get() || playViewModel!!.hlsMp4Mode.get()) {
            return captureSurfaceView()
        }
        return capturePPTView()
    }

    private fun alertPermissionPreTip(function0: () -> Unit) {
        val dialogDatabinding = DataBindingUtil.inflate<PermissionPreDialogBinding>(
            layoutInflater,
            R.layout.layout_dialog_permission_pre,
            null,
            false
        )
        // The dismiss listener runs function0 however the dialog closes, whether by tapping the
        // message or icon, pressing back or touching outside, so the permission request always
        // goes on.
        val dialog = AlertDialog.Builder(activity!!, R.style.Dialog)
            .setOnDismissListener { function0() }
            .setView(dialogDatabinding.root)
            .show()
        dialogDatabinding.message.setOnClickListener { dialog.dismiss() }
        dialogDatabinding.icon.setOnClickListener { dialog.dismiss() }
    }

    override fun showPPT(pptPath: String, pageIndex: Int, size: Size) {
        LiveSdk.instance.log(TAG, "showPPT2 pageIndex = $pageIndex")
        playViewModel!!.pptVisible.set(true)
        // The PDF spinner is shown only when no video is visible, since video covers the page
        // anyway.
        if (!playViewModel!!.videoVisible.get()) {
            playViewModel!!.pdfLoading.set(true)
        }
        if (useOldPdf()) {
            // Loads the file and opens it at pageIndex - 1 with horizontal swiping. On load it
            // records the page count and schedules finishLoadPdf. A load error is only logged.
            dataBinding.pdfView.fromFile(File(pptPath))
                .defaultPage(pageIndex - 1)
                .swipeHorizontal(true)
                .onLoad { nbPages ->
                    LiveSdk.instance.log(TAG, "loadComplete nbPages = $nbPages")
                    maxPage = nbPages
                    finishLoadPdf(pageIndex)
                    LiveSdk.instance.log(
                        TAG,
                        "jumpto page:" + pageIndex + " " + dataBinding.pdfView.optimalPageWidth + " " + dataBinding.pdfView.optimalPageHeight
                    )
                }
                .onError { error ->
                    LiveSdk.instance.log(TAG, "load pdf error: $pptPath $error")
                }
                .load()
        } else {
            dataBinding.pdfRenderView.onError { error ->
                LiveSdk.instance.log(TAG, "load pdf error: $pptPath $error")
            }.onLoaded {
                maxPage = dataBinding.pdfRenderView.pdfRenderer!!.pageCount
            }.load(File(pptPath)).showPage(pageIndex - 1) {
                LiveSdk.instance.log(TAG, "finish load pdf")
                finishLoadPdf(pageIndex)
            }
        }
    }

    private fun runOnUiThread(block: Runnable) {
        activity!!.runOnUiThread(block)
    }

    override fun setCurrServer(port: Port) {
        dataBinding.statisticalView.setCurrServer(port)
    }

    override fun setPingData(delayedPort: DelayedPort) {
        dataBinding.statisticalView.setPingData(delayedPort)
    }

    /**
     * For stream 1 it stores the size, sends it to the size listener as whole numbers and sizes
     * the surface. If the surface is not yet visible, it turns video on and clears the PDF
     * spinner. Stream 2 only resizes the camera view. Any stream ends with a relayout of the root.
     */
    override fun showVideoView(streamId: Int, videoSize: Size) {
        LogUtils.log(this.javaClass.name, "videoSize:$videoSize")
        if (streamId == 1) {
            this.videoSize = videoSize
            onSizeNeedChange?.invoke(this.videoSize!!.w.toInt(), this.videoSize!!.h.toInt())
            dataBinding.surfaceView.setVideoSize(videoSize)
            if (dataBinding.surfaceView.visibility != View.VISIBLE) {
                playViewModel!!.videoVisible.set(true)
                playViewModel!!.pdfLoading.set(false)
            }
        } else if (streamId == 2) {
            teacherCamera?.setVideoSize(videoSize)
        }
        dataBinding.root.requestLayout()
    }

    /**
     * Stream 1 turns video off and, when a page size is known, sends that size to the size
     * listener. Stream 3 clears the multi-video tiles. Stream 2 and other ids are only logged.
     */
    override fun hideVideoView(streamId: Int) {
        LiveSdk.instance.log(TAG, "hideVideoView")
        markEvent(this, 10)
        if (streamId == 1) {
            playViewModel!!.videoVisible.set(false)
            if (pdfSize != null) {
                onSizeNeedChange?.invoke(pdfSize!!.w.toInt(), pdfSize!!.h.toInt())
            }
        } else if (streamId == 3) {
            multiVideoView?.clear()
        }
    }

    override fun clearLiveViews(currPage: DownPPTPage) {
        // The page size is kept so that hideVideoView and setSize can fall back to it.
        pdfSize = currPage.size
        onSizeNeedChange?.invoke(currPage.size.w.toInt(), currPage.size.h.toInt())
        drawView?.showPage(currPage)
    }

    /**
     * Shows the error overlay and then hides streams 2, 1 and 3.
     */
    override fun onError(code: Int, errorMsg: String, callBack: DataCallBack<Int>) {
        showError(code, errorMsg, callBack)
        hideVideoView(2)
        hideVideoView(1)
        hideVideoView(3)
    }

    override fun onError(errorMsg: String, callBack: DataCallBack<Int>) {
        // Errors given only as a message are shown under the unknown-error code.
        showError(Env.ERRORS.codeUnknow, errorMsg, callBack)
    }

    override fun onError(error: Int, dataCallBack: DataCallBack<Int>) {
        markEvent(this, 10)
        LiveSdk.instance.log(TAG, "onError:$error")
        // The shown text comes from getErrorStr, so a code with no message gets the generic text.
        showError(error, getErrorStr(error), dataCallBack)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_player
    }

    override fun setVisible(background: Boolean) {
        // The stored flag controls whether onPause and onResume act. The presenter gets the value
        // read back from the view model.
        playViewModel!!.isBackground.set(background)
        presenter.setBackground(playViewModel!!.isBackground.get())
    }

    fun setCameraView(view: YUVView) {
        teacherCamera = view
    }

    override fun setSpeed(speed: Float) {
        // In HLS/MP4 mode the ExoPlayer view changes speed. Otherwise the presenter does.
        if (playViewModel?.hlsMp4Mode?.get() == true) {
            dataBinding.hlsMp4View.setSpeed(speed)
            return
        }
        presenter.setSpeed(speed)
    }

    fun setHlsSources(hlsDatas: List<HlsData>) {
        // Switches to HLS/MP4 mode and prepares the given list of HLS sources in the ExoPlayer
        // view.
        playViewModel?.hlsMp4Mode?.set(true)
        dataBinding.hlsMp4View.kControllerCallback = kControllerCallback
        dataBinding.hlsMp4View.prepareHls(hlsDatas)
    }

    override fun setSize(width: Int, height: Int, anim: Boolean) {
        // -1 is MATCH_PARENT. The measured size logged below is the one from before the requested
        // layout pass runs.
        dataBinding.playParent.layoutParams.width = -1
        dataBinding.playParent.layoutParams.height = -1
        dataBinding.playParent.requestLayout()
        LogUtils.log(
            this.javaClass.name,
            "mDataBinding.playParent:" + dataBinding.playParent.measuredWidth + ' ' + dataBinding.playParent.measuredHeight
        )
        // The page size is passed as the aspect only when both sides are positive. A page with
        // width 0, for example, is laid out with the plain updateSize.
        if (pdfSize != null && pdfSize!!.w > 0 && pdfSize!!.h > 0) {
            dataBinding.pdfParent.updateSize(
                width, height, anim,
                ViewSize(pdfSize!!.w.toInt(), pdfSize!!.h.toInt())
            )
        } else {
            dataBinding.pdfParent.updateSize(width, height, anim)
        }
        // Gives the surface the last stream 1 size again so it fits the new container.
        if (videoSize != null) {
            dataBinding.surfaceView.setVideoSize(videoSize!!)
        }
    }

    /**
     * If the presenter already exists, the multi-video presenter is attached right away. Otherwise
     * onBindingReady attaches it.
     */
    fun setMultiVideoView(multiVideoView: MultiVideoView) {
        this.multiVideoView = multiVideoView
        if (presenter != null) {
            this.multiVideoView?.presenter = MultiVideoPresenter(presenter, this.multiVideoView!!)
        }
    }

    fun setSpeakView(speakView: SpeakView) {
        this.speakView = speakView
        // If the mic model already exists the view gets it now. Otherwise initMicPanel gives it
        // the model later.
        if (micModel != null) {
            speakView.setModel(micModel!!)
        }
    }

    fun setSpeakUsersView(speakUsersView: SpeakUsersView) {
        this.speakUsersView = speakUsersView
        // If the speak-users presenter already exists the view gets it now. Otherwise initMicPanel
        // gives it the presenter later.
        if (speakUsersPresenter != null) {
            speakUsersView.setPresenter(speakUsersPresenter!!)
        }
    }

    override fun onPrepared(version: Int, duration: Int) {
        LogUtils.log(
            this.javaClass.name,
            "onPrepared"
        )
        // Passes version and duration unchanged to the controller's onResize.
        kControllerCallback?.onResize(version, duration)
    }

    // the PDFView based renderer is always used
    private fun useOldPdf(): Boolean {
        return true
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
