/*
 * Lays out and controls the classroom player screen: it sizes the player container and the
 * draggable teacher camera for the current orientation, and shows or hides the controller, lock
 * button and title bar through view-model values. init() wires the controller buttons to frame
 * capture, download, locking and outline seeking, and registers a resume callback; release() nulls
 * classPlayerParams and clears that callback. Most view work goes through safeParams, so it
 * silently does nothing after release(). A Handler-posted task hides the controller three seconds
 * after setHideControllerTask() when the player controller allows seeking. Captured frames play a
 * two-stage shrink-and-fade animation over the player.
 */
package com.galtabex.classroom.modules.player

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.R
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.log
import com.galtabex.classroom.common.visibleElseGone
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.discuss.common.bean.LiveType
import com.galtabex.live.LiveManager
import com.galtabex.live.main.ui.widget.YUVView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * 通用的ClassPlayerViewImpl
 */
class ClassPlayerView(var classPlayerParams: ClassPlayerParams?) :
    IClassPlayerView {

    companion object {
        const val INTERVAL_MS: Int = 10000
        const val MAX_DURATION_MS: Int = 240000
        /**
         * Initial pdfRatio (width divided by height); getPPTPortraitHeight divides the screen
         * width by it.
         */
        const val DEFAULT_RATIO = 4F / 3
        const val PORTRAIT_RATIO = 4F / 3
    }

    val TAG = "ClassPlayerView"
    /**
     * Bound to the Looper of the thread that constructs this object, so hideControllerTask runs on
     * that thread.
     */
    private val handler = Handler()
    override var pdfRatio: Float = DEFAULT_RATIO
    /**
     * Passed to setControlsVisible in init, and read by setControllerStatus to show only the lock
     * button while locked.
     */
    override var isLocked = ObservableBoolean(false)
    private var playerController: IPlayerController = PlayerController(this)
    override var presenter: ClassPlayerPresenter? = null
    private var gestureGuideView: View? = null

    /**
     * The controller is only auto-hidden when playerController.canSetSeek is true; otherwise it
     * stays visible.
     */
    private val hideControllerTask = Runnable {
        if (playerController.canSetSeek) {
            setControllerStatus(true)
        }
    }

    /**
     * Removing before posting makes repeated calls restart the three-second countdown instead of
     * queueing several hides.
     */
    internal fun setHideControllerTask() {
        handler.removeCallbacks(hideControllerTask)
        handler.postDelayed(hideControllerTask, 3000L)
    }


    private fun dismissGuideLayout() {
        presenter?.onGuideDismissed()
    }

    /**
     * Runs the block with the params as receiver only while classPlayerParams is non-null, so
     * every caller becomes a no-op after release().
     */
    fun safeParams(block: ClassPlayerParams.() -> Unit) {
        classPlayerParams?.block()
    }

    /**
     * Built once on first access and reused: over 500 ms it shrinks the captured image from 100%
     * to 80% and, on API 21 and above, raises its z by 0.5.
     */
    private val animatorSet1 by lazy {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 500L
        safeParams {
            val scaleXAnimation =
                ObjectAnimator.ofFloat(dataBinding.playerControllerLayout.captureMaskImageView, "scaleX", 1f, 0.8f)
            val scaleYAnimation =
                ObjectAnimator.ofFloat(dataBinding.playerControllerLayout.captureMaskImageView, "scaleY", 1f, 0.8f)
            val zAnimation =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator.ofFloat(
                        dataBinding.playerControllerLayout.captureMaskImageView,
                        "z",
                        dataBinding.playerControllerLayout.captureMaskImageView.z,
                        dataBinding.playerControllerLayout.captureMaskImageView.z + 0.5f
                    )
                } else {
                    null
                }
            animatorSet.play(scaleXAnimation)
                .with(scaleYAnimation)
                .apply {
                    // Inside apply the receiver is the AnimatorSet.Builder, so with(it) is
                    // Builder.with and makes the z animation run together with the scale
                    // animations.
                    zAnimation?.let {
                        with(it)
                    }
                }
        }
        animatorSet
    }

    /**
     * Example with a 1080x2340 screen and pdfRatio 4/3: 1080/(4/3)=810, the cap is max(1170,
     * 810)=1170, so the height is 810. With pdfRatio 0.75 the fitted 1440 is capped to 1170.
     */
    private fun getPPTPortraitHeight():Float {
        var screenWidth_portrait = DeviceUtils.screenWidth().toFloat()
        var ppt_portraitHeight = screenWidth_portrait / 4 * 3
        return Math.min(screenWidth_portrait / pdfRatio , Math.max(DeviceUtils.screenHeight() / 2.toFloat(), ppt_portraitHeight))
    }

    /**
     * Starts after a one-second delay and runs one second, so the image holds at 80% for 500 ms
     * after animatorSet1 finishes, then fades and shrinks to zero.
     */
    private val animatorSet2 by lazy {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 1000L
        animatorSet.startDelay = 1000L
        safeParams {
            val alphaAnimation =
                ObjectAnimator.ofFloat(dataBinding.playerControllerLayout.captureMaskView, "alpha", 1f, 0f)
            val scaleXAnimation =
                ObjectAnimator.ofFloat(dataBinding.playerControllerLayout.captureMaskImageView, "scaleX", 0.8f, 0f)
            val scaleYAnimation =
                ObjectAnimator.ofFloat(dataBinding.playerControllerLayout.captureMaskImageView, "scaleY", 0.8f, 0f)
            animatorSet.play(alphaAnimation).with(scaleXAnimation).with(scaleYAnimation)
            animatorSet.addListener(object : Animator.AnimatorListener {
                // Restores scale and alpha and hides the mask so the next capture starts from the
                // same state.
                override fun onAnimationEnd(animation: Animator?) {
                    safeParams {
                        dataBinding.playerControllerLayout.captureMaskImageView.scaleX = 1f
                        dataBinding.playerControllerLayout.captureMaskImageView.scaleY = 1f
                        dataBinding.playerControllerLayout.captureMaskView.alpha = 1f
                        dataBinding.playerControllerLayout.captureMaskView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
        }

        animatorSet
    }

    override fun setOutLineData(datas: List<OutlineBean>) {
        safeParams {
            dataBinding.playerControllerLayout.outlineWidget.setData(datas)
        }
    }

    override fun getLiveManager(): LiveManager? {
        return classPlayerParams?.liveManager
    }

    /**
     * Visibility is set first so that the relayout and the clamping below use the new state.
     */
    override fun updateTeacherCamera(visible: Boolean) {
        safeParams {
            dataBinding.yuvViewLayout.visibleElseGone(visible)
            dataBinding.yuvView.visibleElseGone(visible)

            // In landscape the whole layout is recomputed, which also pushes the new size to the
            // player; in portrait only the camera position is clamped.
            if(DeviceUtils.isLandscape()) {
                resizeLayout()
            } else {
                layoutTeacherCamera()
            }

            // Posting waits for the layout pass so yuvView refreshes and logs with its new
            // measured size.
            dataBinding.yuvViewLayout.post {
                dataBinding.yuvView.refresh()
                dataBinding.yuvView.post {
                    log(TAG,
                        "onAvatarCheckedChanged: yuvView.visibility = ${dataBinding.yuvView.visibility}, " +
                                "width = ${dataBinding.yuvView.width} , height = ${dataBinding.yuvView.height}, " +
                                "measureWidth = ${dataBinding.yuvView.measuredWidth}, measureHeight = ${dataBinding.yuvView.measuredHeight}, " +
                                "yuvViewLayout.width = ${dataBinding.yuvViewLayout.width}, yuvViewLayout.height = ${dataBinding.yuvViewLayout.height}"
                    )
                }
            }
        }

    }

    override fun getPlayerController(): IPlayerController {
        return playerController
    }

    /**
     * Portrait gives the container the full screen width and the height from getPPTPortraitHeight;
     * landscape makes it MATCH_PARENT in both directions. Both reset x to 0.
     */
    override fun resizeLayout() {
        safeParams {
            if (DeviceUtils.isPortrait()) {
                viewModel.portrait.value = true

                // Assigning the params back calls setLayoutParams, which requests a new layout;
                // changing the fields alone would not.
                dataBinding.playerContainer.layoutParams = dataBinding.playerContainer.layoutParams.also {
                    it.width = DeviceUtils.screenWidth()
                    it.height = getPPTPortraitHeight().toInt()
                    dataBinding.playerContainer.x = 0F
                }
                dataBinding.announcementToast.layoutParams = dataBinding.announcementToast.layoutParams.also {
                    it.width = DeviceUtils.screenWidth()
                }
            } else {
                viewModel.portrait.value = false

                dataBinding.playerContainer.layoutParams = dataBinding.playerContainer.layoutParams.also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    dataBinding.playerContainer.x = 0F
                }
            }

            // The announcement layout copies the container width, which in landscape is the
            // MATCH_PARENT constant rather than a pixel value.
            dataBinding.announcementToastLayout.layoutParams = dataBinding.announcementToastLayout.layoutParams.also {
                it.width = dataBinding.playerContainer.layoutParams.width
            }
            dataBinding.announcementToastLayout.x = dataBinding.playerContainer.x

            // Sends the resulting container size to the player after the next layout pass.
            updatePlayerFragmentSize()
        }
    }

    /**
     * Animates the container height from its current pixel height to the portrait target; each
     * frame posts a size update with animate=true, and the end posts a final one with
     * animate=false.
     */
    override fun sizeAnimate() {
        safeParams {
            val animator = ValueAnimator.ofFloat(dataBinding.playerContainer.height.toFloat()
                , getPPTPortraitHeight() )
            animator.addUpdateListener {
                dataBinding.playerContainer.layoutParams = dataBinding.playerContainer.layoutParams.also { params ->
                    params.height = (it.animatedValue as Float).toInt()
                    updatePlayerFragmentSize(true)
                }
            }
            animator.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator?) {
                    log(TAG, "onSizeChanged onAnimationStart, height = ${dataBinding.playerContainer.height}")
                }

                override fun onAnimationEnd(animation: Animator?) {
                    updatePlayerFragmentSize(false)
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}

            })
            animator.start()
        }
    }

    override fun updateOutlineView(visible: Boolean) {
        safeParams {
            dataBinding.playerControllerLayout.buttonOutline.visibleElseGone(visible)
        }
    }

    override fun setBackground(backGround: Boolean) {
        safeParams {
            // Forwards the flag unchanged to the player's setVisible.
            liveManager.getPlayer().setVisible(backGround)
        }
    }

    /**
     * Both a tap and the five-second timeout call dismissGuideLayout, so
     * presenter.onGuideDismissed can run twice when the user taps before the timeout.
     */
    override fun showGestureGuideView() {
        safeParams {
            gestureGuideView = dataBinding.playerControllerLayout.gestureGuideViewStub.viewStub?.inflate()
            gestureGuideView?.setOnClickListener {
                dismissGuideLayout()
            }
            gestureGuideView?.postDelayed({
                dismissGuideLayout()
            }, 5000)
        }
    }

    override fun onShowServerClicked() {
        safeParams {
            // The controller is hidden before the player's mirrored flag is set.
            viewModel.controllerVisible.value = false
            liveManager.getPlayer().setMirrored(true)
        }
    }

    override fun updateDownloadStatus(status: Int) {
        safeParams {
            // postValue allows calls from any thread; observers receive the value later on the
            // main thread.
            viewModel.downloadStatus.postValue(status)
        }
    }

    override fun updatePdfIndex(index: Int, total: Int) {
        safeParams {
            viewModel.pdfIndex.postValue(Pair(index, total))
        }
    }

    override fun showSaveResult(file: File) {
        safeParams {
            parentView.showToast("已保存到相册", R.drawable.classroom_ic_toast_success)
            // 相册更新
            parentView.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
        }
    }

    /**
     * block runs only when the permission callback reports true; a denial does nothing here,
     * whereas the capture and download handlers show an alert.
     */
    override fun checkSDcardPermision(block: () -> Unit) {
        safeParams {
            parentView.requestPermissions(
                *arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { g ->
                if (g) {
                    block()
                }
            }
        }
    }

    override fun showToast(text: String) {
        safeParams {
            parentView.showToast(text)
        }
    }

    override fun hideGestureGuideView() {
        safeParams {
            gestureGuideView?.gone()
            gestureGuideView = null
        }
    }

    override fun onBackgroundPlayCheckedChanged(checked: Boolean) {
        presenter?.setBackgroundPlay(checked)
        // The tracker records type "1" for checked and "0" for unchecked.
        ClassroomTracker.trackEvent(ClassroomEvent.backgroundPlay, mapOf("type" to if (checked) "1" else "0"))
    }


    override fun getTeacherCamera(): YUVView {
        // Throws NullPointerException when the params or their binding are null, such as after
        // release().
        return classPlayerParams?.dataBinding?.yuvView!!
    }


    /**
     * With no argument it toggles the lock. Unlocking also hides the lock button; locking leaves
     * lockVisible unchanged until setControllerStatus(false) shows it.
     */
    private fun lockOrUnlock(isLock: Boolean = !isLocked.get()) {
        safeParams {
            isLocked.set(isLock)
            if (!isLock) {
                viewModel.lockVisible.value = isLock
            }
        }
    }

    override fun onConfigurationChanged() {
        safeParams {
            // Title bar rule: in portrait on a screen with a display cutout it is always shown;
            // otherwise it is only re-shown when the controller is visible.
            viewModel.portrait.value = DeviceUtils.isPortrait()
            // A display cutout in portrait always shows the title bar. Otherwise it is shown only
            // when the controller is showing.
            if (parentView.hasDisplayCutout && DeviceUtils.isPortrait()) {
                parentView.showTitleBar()
            }else {
                if (viewModel.controllerVisible.value == true) {
                    parentView.showTitleBar()
                }
            }

            // resizeLayout runs before layoutTeacherCamera so that the camera is clamped against
            // the new bounds, and the player controller is told last.
            resizeLayout()
            layoutTeacherCamera()
            playerController.onConfigurationChanged()
        }
    }

    override fun init() {
        // Called outside safeParams, so the player controller is initialised even when the params
        // are already null.
        playerController.init();
        safeParams {
            // On resume, non-live rooms seek the ready player to where it was. release() clears this
            // callback.
            ClassroomManager.setResumeCallback {
                // Live rooms are not seeked, and a player that is not ready is left alone.
                val ready = liveManager.getPlayer().isReady()
                if(ClassroomManager.classroomBean.liveType != LiveType.LIVE && ready) {
                    liveManager.getPlayer().run { seekTo(getPlayPorgress()) }
                }
            }
            // Observing with the parent as LifecycleOwner ties this observer to its lifecycle;
            // each change slides the title bar and bottom controller in or out.
            viewModel.controllerVisible.observe(parentView as LifecycleOwner, Observer {
                animateTitleBar(it)
            })

            dataBinding.playerControllerLayout.setControlsVisible(isLocked)

            /* 截图 */
            dataBinding.playerControllerLayout.titleText.setOnClickListener {
                ClassroomTracker.trackEvent(ClassroomEvent.captureClick)
                safeParams {
                    parentView.requestPermissions(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (it) {
                            // The mask is shown immediately as capture feedback, before the frame
                            // is taken.
                            dataBinding.playerControllerLayout.captureMaskView.visibility =
                                View.VISIBLE
                            // captureFrame and saveBitmap both run on the main dispatcher; a null
                            // frame ends with an error toast instead of the animation.
                            GlobalScope.launch(Dispatchers.Main ) {
                                val bitmap = liveManager.getPlayer().captureFrame()
                                saveBitmap(bitmap)
                            }
                        } else parentView.showPermissionAlert("由于您禁用了设备存储权限，导致无法保存文件。请点击【去授权】按钮，打开权限管理页面，开启存储权限。")
                    }
                }

            }

            /* 大纲 */
            dataBinding.playerControllerLayout.buttonOutline.setOnClickListener {
                dataBinding.playerControllerLayout.outlineWidget.show()
                parentView.hideTitleBar()
                ClassroomTracker.trackEvent(ClassroomEvent.clickHotspot, mapOf("type" to "1"))
            }

            // 视频下载
            dataBinding.playerControllerLayout.pauseButton.setOnClickListener {
                safeParams {
                    parentView.requestPermissions(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (it) {
                            presenter?.download()
                        } else {
                            parentView.showPermissionAlert("由于您禁用了设备存储权限，导致无法保存文件。请点击【去授权】按钮，打开权限管理页面，开启存储权限。")
                        }
                    }
                    ClassroomTracker.trackEvent(ClassroomEvent.downloadClick)
                }
            }
            /* 锁屏与解锁屏幕 */
            dataBinding.playerControllerLayout.muteButton.setOnClickListener {
                // The controller is hidden first, so after locking only the lock button can appear
                // on the next show.
                viewModel.controllerVisible.value = false
                lockOrUnlock()
            }
            /* 解锁 */
            dataBinding.playerControllerLayout.fullscreenButton.setOnClickListener {
                // Unlocks, shows the controller again and starts the three-second auto-hide.
                lockOrUnlock(false)
                setControllerStatus(false)
                setHideControllerTask()
            }

            /**
             * 目录索引列表
             */
            dataBinding.playerControllerLayout.outlineWidget.onOutlineItemClickCallback = {
                log(TAG, "onOutlineItemClickCallback, progress: $it")
                setControllerStatus(false)
                setHideControllerTask()
                presenter?.seekTo(it)
            }

            // The camera is a square one third of the screen width in portrait or of the screen
            // height in landscape, e.g. 360x360 on a 1080-pixel-wide portrait screen.
            dataBinding.yuvViewLayout.layoutParams = dataBinding.yuvViewLayout.layoutParams.also {
                val l = if (DeviceUtils.isPortrait()) {
                    DeviceUtils.screenWidth() / 3
                } else {
                    DeviceUtils.screenHeight() / 3
                }
                it.width = l
                it.height = l
            }

            // Captured by the touch listener and shared across events; they hold the ACTION_DOWN
            // position in the camera's own coordinates.
            var startX = 0F
            var startY = 0F
            dataBinding.yuvViewLayout.setOnTouchListener { _, event ->
                if(dataBinding.yuvView.visibility != View.VISIBLE) {
                    // While the camera is hidden, the event goes to the activity's onTouchEvent
                    // and its result is returned, so the layout does not consume it.
                    return@setOnTouchListener (parentView as Activity).onTouchEvent(event)
                }
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // event.x is relative to the view, which moves with the finger, so the
                        // delta stays incremental: a 10-pixel move shifts the view by 10 and the
                        // finger is back at startX in the view's coordinates.
                        val deltaX = event.x - startX
                        val deltaY = event.y - startY
                        val maxWidth = (dataBinding.rootView.width - dataBinding.yuvViewLayout.width).toFloat()
                        val maxHeight = (dataBinding.rootView.height - dataBinding.yuvView.height).toFloat()
                        // Keeps the camera inside the root view: x is clamped to between 0 and the
                        // root width minus the layout width.
                        dataBinding.yuvViewLayout.x = max(0F, min((dataBinding.yuvViewLayout.x + deltaX), maxWidth))
                        dataBinding.yuvViewLayout.y = max(0F, min((dataBinding.yuvViewLayout.y + deltaY), maxHeight))
                        log(TAG, "${dataBinding.yuvViewLayout.x} , ${dataBinding.yuvViewLayout.y}", false)
                    }
                }
                // Consuming every event, including ACTION_DOWN, is what makes the following
                // ACTION_MOVE events reach this listener.
                true
            }
            resizeLayout()
            updatePlayerFragmentSize()
        }
    }

    /**
     * A null bitmap only shows a retry toast; otherwise the animation starts and the presenter
     * receives the frame.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            showToast("截屏失败，请重试！")
            return
        } else {
            startAnimator(bitmap)
            presenter?.onCaptured(bitmap)
            return
        }
    }

    private fun startAnimator(bitmap: Bitmap) {
        safeParams {
            dataBinding.playerControllerLayout.captureMaskImageView.setImageBitmap(bitmap)
            // The new bitmap is always set, but running animations are not restarted, so a quick
            // second capture only swaps the image.
            if (animatorSet1.isStarted || animatorSet2.isStarted) {
                return@safeParams
            }
            animatorSet1.start()
            animatorSet2.start()
        }
    }

    /**
     * After this, safeParams calls do nothing; an already queued hideControllerTask still runs,
     * but its setControllerStatus call has no effect.
     */
    override fun release() {
        classPlayerParams = null
        ClassroomManager.setResumeCallback(null)
    }

    /**
     * Posting makes the width and height read after the next layout pass, so the player gets the
     * size just applied.
     */
    fun updatePlayerFragmentSize(animate: Boolean = false) {
        safeParams {
            dataBinding.playerContainer.post {
                val height = dataBinding.playerContainer.height
                val width = dataBinding.playerContainer.width
                log(TAG, "playerFragment.updateSize ==> width = $width, height = $height")
                liveManager.getPlayer().setSize(width, height, animate)
            }
        }
    }

    internal fun updateControllerState() {
        safeParams {
            // Toggles the current hidden state, with null treated as not hidden. Example: when
            // hidden is true, the result is false, so the auto-hide timer starts and the
            // controller is shown.
            val hideController = !(viewModel.controllerHidden.value ?: false)
            if (!hideController) {
                setHideControllerTask()
            }
            setControllerStatus(hideController)
        }
    }

    private fun animateTitleBar(show: Boolean) {
        safeParams {
            if (show) {
                animateShowTitleBar()
            } else {
                animateHideTitleBar()
            }
            // The right-side controls follow the same visibility as the title bar.
            dataBinding.playerControllerLayout.rightControllerLayout.visibleElseGone(show)
        }
    }

    fun animateHideTitleBar() {
        safeParams {
            parentView.hideTitleBar()
            // Slides the title layout up by its own height; before the first layout the height is
            // 0 and nothing moves.
            dataBinding.playerControllerLayout.titleLayout.animate()
                .translationY(-dataBinding.playerControllerLayout.titleLayout.height.toFloat()).start()
            if (presenter?.hasBottomController() == true) {
                // The bottom bar slides down by its height only when the presenter reports that
                // there is a bottom controller.
                dataBinding.playerControllerLayout.bottomControllerLayout.animate()
                    .translationY(dataBinding.playerControllerLayout.bottomControllerLayout.height.toFloat()).start()
            }
        }
    }

    fun animateShowTitleBar() {
        safeParams {
            parentView.showTitleBar()
            if (presenter?.isTitleBarFixed() == true) {
                // A fixed title bar snaps back to 0 with no animation.
                dataBinding.playerControllerLayout.titleLayout.translationY = 0f
            } else {
                dataBinding.playerControllerLayout.titleLayout.animate().translationY(0f)
                    .start()
            }
            if (presenter?.hasBottomController() == true) {
                dataBinding.playerControllerLayout.bottomControllerLayout.animate().translationY(0f).start()
            }
        }
    }


    /**
     * Hiding clears controllerVisible but leaves lockVisible unchanged; showing while locked shows
     * only the lock button, otherwise the full controller.
     */
    fun setControllerStatus(hideController: Boolean) {
        safeParams {
            viewModel.controllerHidden.value = hideController
            if (hideController) {
                viewModel.controllerVisible.value = false
            } else {
                if (isLocked.get()) {
                    viewModel.lockVisible.value = true
                } else {
                    viewModel.controllerVisible.value = true
                }
            }
        }
    }

    fun layoutTeacherCamera() {
        safeParams {
            dataBinding.yuvViewLayout.post {
                // Example: root 1080 wide, layout 360, x 900 gives x 720. If the root is narrower
                // than the layout, coerceAtMost returns the negative difference, which wins over
                // the 0 floor.
                dataBinding.yuvViewLayout.x = max(dataBinding.yuvViewLayout.x, 0f).coerceAtMost((dataBinding.rootView.width - dataBinding.yuvViewLayout.width).toFloat())
                dataBinding.yuvViewLayout.y = max(dataBinding.yuvViewLayout.y, 0f).coerceAtMost((dataBinding.rootView.height - dataBinding.yuvViewLayout.height).toFloat())
                log(TAG, "yuvViewLayout.x = ${dataBinding.yuvViewLayout.x}, yuvViewLayout.y = ${dataBinding.yuvViewLayout.y}")
            }
        }
    }

}
