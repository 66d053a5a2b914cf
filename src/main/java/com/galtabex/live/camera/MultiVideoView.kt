/*
 * Hosts this user's camera container and a row of other users' video items, and carries out
 * MultiVideoPresenter's calls on them. Setting presenter links the presenter back to this view,
 * and initVideos wires the container's taps before starting the presenter, so presenter must be
 * set first. setLocation and updateLocation add and remove items inside main-thread coroutines.
 * viewList, frameCallbacks and updatingVideos together record which users have an item, where
 * their frames go and which of them are being rebuilt. refreshLayout hides the whole view when no
 * item remains and the own camera is closed.
 */
package com.galtabex.live.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galtabex.camera.CameraParams
import com.galtabex.live.binding.CameraContainerBinding
import com.galtabex.live.binding.MultiVideoBinding
import com.galtabex.live.model.livedomain.player.SizeAbleFrame
import com.galtabex.live.model.proto.message.UserLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

/**
 * The speaking users' videos in one row, with this user's own camera container first. Items are
 * keyed by candidateId; a frame for a user goes to that user's item.
 */
class MultiVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IMultiVideoView, CameraCallback, CoroutineScope {

    /**
     * Every launch in this class runs on MainScope's main-thread dispatcher, so view changes made
     * inside them happen on the UI thread.
     */
    override val coroutineContext = MainScope().coroutineContext

    val databinding: MultiVideoBinding = MultiVideoBinding.inflate(LayoutInflater.from(context), this, true)

    var presenter: MultiVideoPresenter? = null
        set(value) {
            field = value
            // Registers this view as the presenter's controller; initVideos calls
            // presenter?.init(), which is skipped while this is still null.
            value?.multiVideoController = this
        }

    /**
     * Item views other than the camera container; clear and updateLocation remove them from both
     * this list and multiVideoLayout.
     */
    val viewList = ArrayList<View>()
    val frameCallbacks = HashMap<String, (SizeAbleFrame) -> Unit>()
    /**
     * candidateIds whose video is being rebuilt; hasVideo reports false for them until
     * clearVideoUpdating.
     */
    private val updatingVideos = HashSet<String>()
    private var hideJob: Job? = null

    /** Where this user's encoded camera frames go (with their timestamps) while the camera is open. */
    private var frameCallback: ((Long, ByteArray) -> Unit)? = null

    fun initVideos() {
        val container = databinding.cameraContainer
        container.root.setOnClickListener(FunctionClickListener(ShowOpenCameraLambda(container, this)))
        container.cameraText.setOnClickListener(OpenCameraClickListener(container, this))
        presenter?.init()
    }

    /** Hides the open/close camera button five seconds after the last tap. */
    fun goneOpenButton(binding: CameraContainerBinding) {
        // Cancelling the pending hide first keeps a single timer, so each tap restarts it.
        hideJob?.cancel()
        hideJob = launch { hideOpenCameraButton(binding) }
    }

    fun setLandScape(landScape: Boolean) {
        databinding.multiVideoLayout.orientation =
            if (landScape) LinearLayoutCompat.VERTICAL else LinearLayoutCompat.HORIZONTAL
    }

    fun renderFrame(width: Int, height: Int, data: ByteBuffer) {
        presenter?.onReceiveYuv(width, height, data)
    }

    fun isRendering(): Boolean = isShown && viewList.isNotEmpty()

    fun clear() {
        viewList.forEach { databinding.multiVideoLayout.removeView(it) }
        viewList.clear()
        frameCallbacks.clear()
        updatingVideos.clear()
        refreshLayout()
    }

    fun refreshLayout() {
        // The own camera alone keeps the view up: no items with the camera open gives VISIBLE,
        // while no items with the camera closed gives GONE.
        visibility = if (viewList.isEmpty() && !isRecording) View.GONE else View.VISIBLE
        databinding.multiVideoLayout.requestLayout()
    }

    fun hasVideo(location: UserLocation): Boolean =
        location.w > 0 && location.h > 0 && !updatingVideos.contains(location.candidateId)

    fun markVideoUpdating(location: UserLocation) {
        updatingVideos.add(location.candidateId)
    }

    fun clearVideoUpdating(location: UserLocation) {
        updatingVideos.remove(location.candidateId)
    }

    override val isRecording: Boolean
        get() = databinding.cameraContainer.getCameraOpen()

    override fun canOpenCamera(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun setLocation(location: UserLocation) {
        launch { createVideoItem(this@MultiVideoView, location) }
    }

    /** Takes out the item of a user who left the layout. */
    override fun updateLocation(location: UserLocation) {
        launch {
            // filter builds a separate list first, so viewList can be changed inside forEach;
            // views whose tag is not a UserLocation never match.
            viewList.filter { (it.tag as? UserLocation)?.candidateId == location.candidateId }.forEach {
                viewList.remove(it)
                databinding.multiVideoLayout.removeView(it)
            }
            frameCallbacks.remove(location.candidateId)
            refreshLayout()
        }
    }

    override fun switchCamera() {
        launch { refreshLayout() }
    }

    override fun setFrameCallback(callback: (timestamp: Long, data: ByteArray) -> Unit) {
        frameCallback = callback
    }

    /** Stops this user's camera; muted also hides its container. */
    override fun setMuted(muted: Boolean) {
        // The camera closes in both cases, so refreshLayout below sees isRecording as false.
        databinding.cameraContainer.setCameraOpen(false)
        databinding.cameraContainer.root.visibility = if (muted) View.GONE else View.VISIBLE
        refreshLayout()
    }

    /** Shows this user's camera container with its open button. */
    override fun takePhoto() {
        launch {
            databinding.cameraContainer.root.visibility = View.VISIBLE
            databinding.cameraContainer.cameraText.visibility = View.VISIBLE
            goneOpenButton(databinding.cameraContainer)
            refreshLayout()
            // Set after refreshLayout, so the view shows even when refreshLayout just hid it for
            // having no items and no open camera.
            visibility = View.VISIBLE
        }
    }

    override fun applyParams(params: CameraParams?) {
        // Opening the container's camera makes isRecording true, so refreshLayout keeps the view
        // visible.
        databinding.cameraContainer.setCameraOpen(true)
        refreshLayout()
    }

    override fun startPreview() {
        // Removes every other user's item and its frame route; the camera container is not in
        // viewList and stays.
        clear()
    }

    override fun release() {
        databinding.cameraContainer.setCameraOpen(false)
    }

    override fun handleMessage(frame: SizeAbleFrame) {
        // Frames of a user with no registered callback are dropped.
        frameCallbacks[frame.userLocation.candidateId]?.invoke(frame)
    }

    /** The camera could not be opened for lack of permission: ask for it. */
    override fun onOpened() {
        (context as? Activity)?.let {
            // Runs only when the context is an Activity; the answer arrives in that Activity's
            // permission-result callback with request code 0.
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onMuteChanged(mute: Boolean) {
        setMuted(mute)
    }
}
