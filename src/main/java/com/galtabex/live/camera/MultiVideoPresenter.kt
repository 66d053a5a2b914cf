/*
 * Runs the local user's camera in a multi-party speaking session, driven by server messages that
 * arrive through the player model. init registers the listeners and must run before any message is
 * handled. A speak-create message decides whether video is enabled. Allow and start messages for
 * the logged-in user then open the camera with the requested parameters, and speak-over and close
 * messages stop it and reset the state. Frames from the view go out through videoSender to the
 * model's sendBytes. Incoming YUV frames are cut up according to the layout held in
 * currVideoChange and handed to the view.
 */
package com.galtabex.live.camera

import android.util.Log
import com.galtabex.camera.CameraParams
import com.galtabex.live.Env
import com.galtabex.live.stream.VideoSender
import com.galtabex.live.log.log
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.model.IPlayerModel
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.livedomain.player.SizeAbleFrame
import com.galtabex.live.model.livedomain.player.YuvSpliter
import com.galtabex.live.model.proto.message.DownSpeakAllow
import com.galtabex.live.model.proto.message.DownSpeakClose
import com.galtabex.live.model.proto.message.DownSpeakCreate
import com.galtabex.live.model.proto.message.DownSpeakOver
import com.galtabex.live.model.proto.message.DownUserVideoChange
import com.galtabex.live.model.proto.message.DownUserVideoStart
import com.galtabex.live.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext

class MultiVideoPresenter(val playerPresenter: PlayerPresenter, val view: IMultiVideoView) : CoroutineScope {
    /**
     * Delegates to a MainScope, so coroutines launched on this presenter run on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()
    val TAG = "MultiVideoPresenter"
    /**
     * Each byte array that the sender passes to the trailing lambda is forwarded unchanged to the
     * model's sendBytes.
     */
    val videoSender = VideoSender(2, {

        0L
    }
    ) {
        getModel().sendBytes(it)

    }
    val yuvSpliter = YuvSpliter()

    /**
     * The latest layout of users, or null before the first change and after reset; onReceiveYuv
     * does nothing while this is null.
     */
    var currVideoChange: DownUserVideoChange? = null

    /**
     * Must be assigned before clickCameraSwitcher reaches shouldOpenCamera(true) with the camera
     * unavailable, or the access throws.
     */
    lateinit var multiVideoController: CameraCallback

    private fun getModel(): IPlayerModel {
        return playerPresenter.liveModel
    }

    /**
     * Taken from DownSpeakCreate.video; it gates the allow, start, over and stop handling, so
     * nothing camera-related happens until a create message with video arrives.
     */
    var cameraCanStart: Boolean = false

    /**
     * Set when the local user is allowed to speak and cleared on speak-over and reset; it decides
     * what clickCameraSwitcher and updatePermission do.
     */
    var isVideo: Boolean = false

    fun init() {
        getModel().addSpeakAllowListener(object : ResultCallback<DownSpeakAllow> {
            override fun accept(it: DownSpeakAllow) {
                log(this@MultiVideoPresenter.javaClass.name, "isVideo:$cameraCanStart getModel().isLogin && Env.sLogin!!.userId == it.candidateId && view.canOpenCamera():${getModel().isLogin && Env.sLogin!!.userId == it.candidateId && view.canOpenCamera()}")
                downAllow(it)

            }
        })

        getModel().addUserVideoStartListener(object : ResultCallback<DownUserVideoStart> {
            override fun accept(it: DownUserVideoStart) {
                log(this@MultiVideoPresenter.javaClass.name, "downStartCamera")
                downStartCamera(it)
            }
        })

        getModel().addSpeakOverListener(object : ResultCallback<DownSpeakOver> {
            override fun accept(it: DownSpeakOver) {
                // Reacts only to the logged-in user's own speak-over; Env.sLogin!! throws if there
                // is no login.
                if (cameraCanStart && it.candidateId == Env.sLogin!!.userId) {
                    isVideo = false
                    sendStopCamera(true)

                }
            }
        })

        getModel().addSpeakCreateListener(object : ResultCallback<DownSpeakCreate> {
            override fun accept(it: DownSpeakCreate) {
                log(this@MultiVideoPresenter.javaClass.name, "DownSpeakCreate")
                cameraCanStart = it.video
                //准备画面分割器
                yuvSpliter.clear()
            }
        })

        getModel().addSpeakCloseListener(object : ResultCallback<DownSpeakClose> {
            override fun accept(it: DownSpeakClose) {
                log(this@MultiVideoPresenter.javaClass.name, "DownSpeakClose")
                // Posted to the UI thread because reset touches the view.
                runOnUiThread {
                    reset()
                }

            }
        })

        getModel().addUserVideoChangeListener(object : ResultCallback<DownUserVideoChange> {
            override fun accept(videoChange: DownUserVideoChange?) {
                log(this@MultiVideoPresenter.javaClass.name, "videoChange:" + videoChange)

                // If there is no previous layout, or it is empty, every incoming location is
                // placed. Otherwise only the difference by candidateId is applied.
                currVideoChange.let { current ->
                    if (current == null || current.userLocationList.isEmpty()) {
                        videoChange?.userLocationList?.let { userLocations ->
                            userLocations.forEach {
                                view.setLocation(it)
                            }
                        }
                        currVideoChange = videoChange
                        view.switchCamera()
                    } else {
                        // locations that are new in this change
                        videoChange?.userLocationList?.filter { new ->

                            currVideoChange?.userLocationList?.find { old ->
                                new.candidateId == old.candidateId
                            } == null
                        }?.forEach {
                            view.setLocation(it)
                        }

                        // locations that are gone in this change
                        currVideoChange?.userLocationList?.filter { old ->

                            videoChange?.userLocationList?.find { new ->
                                old.candidateId == new.candidateId
                            } == null
                        }?.forEach {
                            view.updateLocation(it)
                        }
                        // Stored after the diff so the next change is compared with this one; a
                        // null change stores null.
                        currVideoChange = videoChange
                        view.switchCamera()
                    }
                }

            }
        })

        // Frames are sent only while logged in and the model is online; otherwise they are
        // dropped.
        view.setFrameCallback { timestamp, data ->
            Log.i(TAG, "send h264 1")
            if (getModel().isLogin && (playerPresenter.isModelOnline)) {
                Log.i(TAG, "send h264 2")
                videoSender.sendVideo(3, getModel().loginResponse.sessionId, data, timestamp)
            }
        }
        yuvSpliter.clear()

    }

    private fun sendStartCamera() {
        log(this@MultiVideoPresenter.javaClass.name, "sendStartCamera")
        // Starting the camera here means asking the model to reconnect.
        getModel().reconnect()
    }

    private fun sendStopCamera(hideView: Boolean) {
        log(this@MultiVideoPresenter.javaClass.name, "sendStopCamera")
        // Does nothing unless video was enabled; the view and model calls run on the UI thread.
        if (cameraCanStart) {
            runOnUiThread {
                view.setMuted(hideView)
                getModel().restart()
            }
        }

    }

    /**
     * With needRequestPermission false and the camera unavailable this does nothing; downAllow
     * passes false.
     */
    private fun shouldOpenCamera(needRequestPermission: Boolean) {
        if (view.canOpenCamera()) {
            sendStartCamera()
        } else {
            if (needRequestPermission) {
                multiVideoController.onOpened()
            }
        }
    }


    private fun downAllow(it: DownSpeakAllow) {
        if (cameraCanStart
                && getModel().isLogin && Env.sLogin!!.userId == it.candidateId) {
            view.takePhoto()
            isVideo = true
            // The camera is opened on allow only when the player view has reached its end.
            if (playerPresenter.isViewOnEnd) {
                shouldOpenCamera(false)
            }

        }
    }

    private fun downStartCamera(it: DownUserVideoStart) {
        if (cameraCanStart
                && getModel().isLogin && Env.sLogin!!.userId == it.candidateId) {
            runOnUiThread {

                log(this@MultiVideoPresenter.javaClass.name, "prepare open camera")
                if (view.canOpenCamera()) {
                    log(this@MultiVideoPresenter.javaClass.name, "openCamera")
                    // Example: frameRate 15 with resolution 640x480 gives CameraParams(15, 640,
                    // 480); a null resolution or w of 0 passes null.
                    view.applyParams(it.resolution?.let { resolution ->
                        if (resolution.w > 0) {
                            CameraParams(it.frameRate, resolution.w.toInt(), resolution.h.toInt())

                        } else null
                    })
                }
            }
        }


    }


    fun clickCameraSwitcher() {
        // Opens the camera only when allowed to speak and not already recording. Otherwise it
        // stops without hiding the view and takes a photo.
        if (isVideo && !view.isRecording) {
            shouldOpenCamera(true)
        } else {
            //挂起就停止
            sendStopCamera(false)
            view.takePhoto()
        }
    }

    /**
     * Meant for after a permission result: with permission, start streaming, otherwise release the
     * view; this only matters while isVideo is true.
     */
    fun updatePermission() {
        if (isVideo) {
            if (view.canOpenCamera()) {
                sendStartCamera()
            } else {
                view.release()
            }
        }
    }


    fun reset() {
        view.startPreview()

        currVideoChange = null
        // Must come before cameraCanStart is cleared, because sendStopCamera is a no-op once it is
        // false.
        sendStopCamera(true)
        cameraCanStart = false
        isVideo = false
        yuvSpliter.clear()
    }

    fun release() {
        // Frees the splitter's resources, unlike clear, which reset and speak-create use to
        // prepare for a new session.
        yuvSpliter.release()
    }

    fun onReceiveYuv(width: Int, height: Int, yuvData: ByteBuffer) {
        currVideoChange?.let { videoChange ->
            yuvSpliter.spliteList(yuvData, width, height, videoChange.userLocationList.map { SizeAbleFrame(it) }, {
                view.handleMessage(it)
            })
        }
    }

}
