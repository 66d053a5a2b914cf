/*
 * Drives the mic panel of a live session by turning speak messages from the presenter's player
 * model into observable fields bound to the UI. initMicModel registers handlers for the create,
 * ask, allow, over, close and wait messages. Most of them go through wrapCallback onto the
 * presenter's handler; the ask and wait handlers use runOnUiThread. isUpHand, isConnected and
 * student each carry an observer, so setting them updates speakController, the tip text or
 * hasStudent. micList holds everyone allowed to speak, and its size sets speakController's mode;
 * release cancels the coroutine scope.
 */
package com.galtabex.live.speak

import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import com.galtabex.live.Env
import com.galtabex.live.LiveSdkImpl
import com.galtabex.live.R
import com.galtabex.live.log.log
import com.galtabex.live.main.presenter.ChildModelPresenter
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.IPlayerModel
import com.galtabex.live.model.livedomain.player.audio.IAudioManager
import com.galtabex.live.model.proto.message.DownSpeakAllow
import com.galtabex.live.model.proto.message.DownSpeakAsk
import com.galtabex.live.model.proto.message.DownSpeakClose
import com.galtabex.live.model.proto.message.DownSpeakCreate
import com.galtabex.live.model.proto.message.DownSpeakOver
import com.galtabex.live.model.proto.message.DownSpeakWait
import com.galtabex.live.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MicViewModel(val presenter: ChildModelPresenter) : BaseObservable(), CoroutineScope {
    /**
     * Each instance has its own MainScope context, so coroutines launched here run on the main
     * dispatcher until release cancels them.
     */
    override val coroutineContext = MainScope().coroutineContext
    private val TAG = "MicViewModel"
    fun getModel(): IPlayerModel {
        return presenter.model
    }
    var speakController: SpeakSettings? = null
    /**
     * Set when this user taps the raise-hand button; cleared when this user's speaking ends or the
     * speak session closes.
     */
    var localHandUp = false

    /**
     * Maps candidateId to candidateName for everyone currently allowed to speak. After each change
     * its size goes to setMode: two allowed candidates give setMode(2), and one over message then
     * gives setMode(1).
     */
    private val micList = HashMap<String, String>()

    var showing = ObservableField(false)

    var showMicPanel = ObservableField<Boolean>(true)

    val isRetry = ObservableField<Boolean>(false)

    fun initMicModel() {
        log(javaClass.name, "initMicModel")
        // A create message applies the video flag and then updatePermission, which resets the
        // panel and shows it.
        getModel().addSpeakCreateListener(wrapCallback<DownSpeakCreate> {
            log(javaClass.name, "DownSpeakCreate")
            speakController?.setSpeaking(it.video)
            updatePermission()
        })

        // Only an ask for the logged-in user's own id marks the hand as raised; asks for others
        // are ignored.
        getModel().setSpeakAskHandler { it: DownSpeakAsk ->
            runOnUiThread {
                if (it.candidateId == Env.sLogin?.userId) {
                    isUpHand.set(true)
                }
            }
        }
        getModel().addSpeakAllowListener(wrapCallback<DownSpeakAllow> {
            log(javaClass.name, "DownSpeakAllow:$it userid:${Env.sLogin!!.userId}")
            handleDownSpeakAllow(it)
        })
        // Recording stops only if the finished speaker is this user. The name list is refreshed
        // only while this user is not connected.
        getModel().addSpeakOverListener(wrapCallback<DownSpeakOver> {
            LiveSdkImpl.log(TAG, "it.candidateId == getModel().loginResponse.sessionId = it.candidateId:${it.candidateId} Env.sLogin.userId:${Env.sLogin!!.userId}" + (it.candidateId == Env.sLogin!!.userId))
            if (it.candidateId == Env.sLogin!!.userId) {
                localHandUp = false
                stopRecorder()
            }
            micList.remove(it.candidateId)
            speakController?.setMode(micList.size)
            if (!isConnected.get()!!) {
                updateStudentNames()
            }
        })
        // Close tears down all speaking state. The recorder is stopped only if the model reports
        // loading.
        getModel().addSpeakCloseListener(wrapCallback<DownSpeakClose> {
            getModel().clear()
            if (getModel().isLoading()) {
                stopRecorder()
            }
            log(javaClass.name, "DownSpeakClose")
            isUpHand.set(false)
            showing.set(false)
            updateConnectedState(false)
            micList.clear()
            speakController?.setMode(micList.size)
            localHandUp = false
            speakController?.setMicOn(it.video)
        })
        getModel().setCallback { it: Int ->
            micProgress.set(it)
        }
        getModel().setSpeakWaitHandler(WaitHandler())
    }

    /**
     * Implements the function type so an instance can be passed directly as the wait handler.
     */
    inner class WaitHandler : (DownSpeakWait) -> Unit {
        override fun invoke(p1: DownSpeakWait) {
            handleWait(p1)
        }

        fun handleWait(it: DownSpeakWait) {
            log(this@MicViewModel.javaClass.name, "DownSpeakWait:${it}")
            this@MicViewModel.runOnUiThread {
                // The retry state is shown only if the model is paused and the wait targets this
                // user. It is cleared after duration milliseconds: a duration of 3000 turns
                // isRetry on, then off 3 s later.
                if (getModel().isPaused()) {
                    if (it.candidateId == Env.sLogin?.userId) {
                        updateRetryState(true)
                        launch {
                            delay(it.duration.toLong())
                            withContext(Dispatchers.Main) {
                                updateRetryState(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ObservableField notifies only when the new value differs, so the observer runs setHandRaised
     * and updateTipText on real changes only.
     */
    var isUpHand = ObservableField<Boolean>(false).also {
        it.addOnPropertyChangedCallback(UpHandObserver(it, this))
    }
    /**
     * Changes reach the camera state and the tip text through ConnectedObserver.
     */
    var isConnected = ObservableField<Boolean>(false).also {
        it.addOnPropertyChangedCallback(ConnectedObserver(it, this))
    }

    var upHandFlag = ObservableField<String>("点击举手图标与老师连麦互动")

    class UpHandObserver(val field: ObservableField<Boolean>, private val viewModel: MicViewModel) : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The !! holds because the field starts false and is only ever set to booleans.
            val get = field.get()!!
            viewModel.speakController?.setHandRaised(get)
            viewModel.updateTipText()
        }
    }

    class ConnectedObserver(val field: ObservableField<Boolean>, private val viewModel: MicViewModel) : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val connected = field.get()!!
            log(viewModel.javaClass.name, "setCall connected:$connected")
            viewModel?.speakController?.setCameraOn(connected)
            viewModel.updateTipText()
        }
    }

    /**
     * Starts at 20 until the model's progress callback reports a value.
     */
    var micProgress = ObservableField<Int>(20)
    /**
     * Stops recording while loading, then returns the panel to idle.
     */
    fun onPause() {
        log(javaClass.name, "onPause")

        if (getModel().isLoading()) {
            stopRecorder()
        }
        reset()
    }


    fun onResume() {
        log(javaClass.name, "onResume")
    }

    fun release() {
        cancel()
    }

    /**
     * Returns the panel to idle; showing and localHandUp are left unchanged.
     */
    fun reset() {
        log(javaClass.name, "MicViewModel reset")
        updateRetryState(false)
        upHandFlag.set("点击举手图标与老师连麦互动")
        isUpHand.set(false)
        updateConnectedState(false)
        showMicPanel.set(true)
        student.set("")
        micList.clear()
        speakController?.setMode(micList.size)
    }

    /**
     * Both branches end with showing set to true. Only the enabled branch first closes the model
     * when it is not loading; the disabled branch also lowers the hand.
     */
    fun updatePermission() {
        if (IAudioManager.instance.isEnabled()) {
            startSpeaking()
        } else {
            onSpeakCreated()
            isUpHand.set(false)
        }
    }

    private fun startSpeaking() {
        if (!getModel().isLoading()) {
            getModel().close()
        }
        onSpeakCreated()
    }

    private fun onSpeakCreated() {
        reset()
        LiveSdkImpl.log(TAG, "DownSpeakCreate")
        showing.set(true)
    }

    /**
     * Closes the model when it is not loading and then resets it. Marking the user connected turns
     * the camera on and switches the tip text through ConnectedObserver.
     */
    private fun startRecorder() {
        if (!getModel().isLoading()) {
            getModel().close()
        }
        getModel().reset()
        log(javaClass.name, "startRecorder")
        updateConnectedState(true)
    }

    /**
     * Mutes the model, then marks the user disconnected, which turns the camera off through
     * ConnectedObserver.
     */
    private fun stopRecorder() {
        getModel().mute()
        log(javaClass.name, "stopRecorder")
        updateConnectedState(false)
    }

    /**
     * Joins the candidate names in micList, separated by commas.
     */

    private fun updateStudentNames() {
        // The values are copied into a list and only the last one gets no comma: {a:"A", b:"B"}
        // becomes "A,B" in HashMap iteration order. An empty map gives "".
        student.set(StringBuilder().apply {
            ArrayList<String>().apply {
                addAll(micList.values)
            }.forEachIndexed { index, s ->
                if (index == micList.values.size - 1) {
                    append(s)
                } else {
                    append(s).append(",")
                }
            }
        }.toString())
    }

    /**
     * Starts out null and is only set to non-null strings, which StudentNameObserver's !! relies
     * on.
     */
    var student = ObservableField<String>().also {
        it.addOnPropertyChangedCallback(StudentNameObserver(it, this))
    }

    var hasStudent = ObservableField<Boolean>(false)

    private fun updateConnectedState(connected: Boolean) {
        log(javaClass.name, "updateConnectedState:$connected")
        // Only an actual change is written, so repeated calls do not re-trigger ConnectedObserver.
        if (isConnected.get() != connected) {
            isConnected.set(connected)
        }
    }

    private fun updateRetryState(retry: Boolean) {
        // setMuted runs only on an actual change, so repeated wait messages do not mute again.
        if (isRetry.get() != retry) {
            isRetry.set(retry)
            speakController?.setMuted(retry)
        }
    }

    /**
     * isConnected = true:
     * "连麦成功，畅所欲言吧~"
     * else:
     * isUpHand = true:
     * "已举手，请等待老师连麦"
     * else:
     * "点击举手图标与老师连麦互动"
     */

    private fun updateTipText() {
        // The connected state takes precedence over the raised-hand state.
        if (isConnected.get()!!) {
            upHandFlag.set("连麦成功，畅所欲言吧~")
        } else {
            if (isUpHand.get()!!) {
                upHandFlag.set("已举手，请等待老师连麦")
            } else {
                upHandFlag.set("点击举手图标与老师连麦互动")
            }
        }
    }

    class StudentNameObserver(val field: ObservableField<String>, private val vm: MicViewModel) : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val studentName = field.get()!!
            // An empty string hides the student row, so both reset and the connected case clear
            // hasStudent.
            val has = !TextUtils.isEmpty(studentName)
            log(vm.javaClass.name, "has : $has")
            vm.hasStudent.set(has)
        }
    }


    private fun handleDownSpeakAllow(it: DownSpeakAllow) {
        // put replaces any existing entry, so a repeated allow for the same id does not increase
        // the count.
        micList.put(it.candidateId, it.candidateName)
        speakController?.setMode(micList.size)
        // start recording when this user is the one allowed to speak
        if (getModel().isPaused() && Env.sLogin!!.userId == it.candidateId) {
            // Audio must also be enabled. The hand is marked raised before recording starts.
            if (IAudioManager.instance.isEnabled()) {
                isUpHand.set(true)
                startRecorder()
            }
        }
        // While this user is connected the student names are cleared; otherwise they list everyone
        // allowed to speak.
        if (!isConnected.get()!!) {
            updateStudentNames()
        } else {
            student.set("")
        }
    }

    /**
     * Posts every callback to the presenter's handler.
     */
    private fun <D> wrapCallback(callBack: (D) -> Unit): ResultCallback<D> {
        // accept does not run the callback itself. It is run later on the presenter's handler, in
        // posting order.
        return object : ResultCallback<D> {
            override fun accept(o: D) {
                presenter.handler.post { callBack(o) }
            }
        }
    }

    fun click(v: View) {
        when (v.id) {
            R.id.pack_up -> {
                // Toggles whether the mic panel is visible.
                showMicPanel.set(!showMicPanel.get()!!)
            }
            R.id.up_hand -> {
                if (IAudioManager.instance.isEnabled()) {
                    // A tap while the hand is already raised does nothing, because lowering the
                    // hand is never done from this button.
                    if (!isUpHand.get()!!) {
                        localHandUp = true
                        isUpHand.set(true)
                        getModel().sync()
                        LiveSdkImpl.log(TAG, "uphand")
                    }
                } else {
                    // With audio disabled a tap only resets speakController and never raises the
                    // hand.
                    speakController?.reset()
                }
            }
        }
    }
}
