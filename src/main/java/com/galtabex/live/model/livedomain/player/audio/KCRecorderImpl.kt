/*
 * Captures microphone PCM, optionally removes speaker echo, then batches it, Opus-encodes it and
 * hands each packet to the registered consumer. Recorder data goes to receiveBytes, then through
 * the echo thread (recordBuffer, then processMic) or straight on, then to sendDatas on the send
 * thread, into pcmBuffer, and on to drainEncodedQueue. A broadcast receiver follows wired and
 * Bluetooth headset changes, switches the audio route and reports through headSetChanged. The
 * volume and encoded-packet callbacks are force-unwrapped, so they must be set before recording
 * produces data.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.galtabex.live.Env
import com.galtabex.live.log.doLog
import com.galtabex.live.log.getOrCreateThreadContext
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.livedomain.player.PcmTimeUtil
import com.xk.kc.live.opus.OpusCodec
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KCRecorderImpl : KCRecorder {

  companion object {
    private const val TAG = "KCRecorder"
    val sampleRate = 9600
  }

  var bluetoothConnected = false
  private var wiredHeadsetOn = false
  private var isFirst = true
  private var needSend = false
  private var headSetChanged: DataCallBack<Boolean> = DataCallBack { }
  private var volumeCallback: ((Int) -> Unit)? = null
  private var encodedConsumer: Consumer<ByteArray>? = null

  var canDoEchoCancel = false

  /**
   * The stored value is never read; each read asks recorder.isRecording.
   */
  override var isRunning: Boolean = false
    get() = recorder.isRecording

  // 待编码发送的队列
  val pcmBuffer = BigBytesBuffer(sampleRate, name = "out")

  //输入待回音消除队列
  val recordBuffer = BigBytesBuffer(PcmTimeUtil.msToPcmBytes(10))
  private val recorder: IRecorder

  private val headsetReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      intent?.let {
        if (intent.hasExtra("state")) {
          // hasExtra guards this read, so the default 2 is not used; a state above zero counts as
          // plugged in.
          val state = intent.getIntExtra("state", 2) > 0 //获取该Extra状态对应的值
          setWiredHeadsetState(state)
          if (wiredHeadsetOn) {//有线耳机插入
            AudioController.switchToHeadset()
          } else {//有线耳机拔出
            AudioController.switchToSpeaker()
          }
          AudioController.echoCancellerOperator.reset()
        }
      }
      // This runs for every broadcast while no wired headset is in, including Bluetooth state
      // changes and unplug events; any exception from the check is dropped.
      if (!wiredHeadsetOn) {
        GlobalScope.launch {
          try {
            val btConnected = AudioController.isBTConnected()
            setBluetoothState(btConnected)
            if (btConnected) {
              AudioController.switchToHeadset()
            } else {
              AudioController.switchToSpeaker()
            }
          } catch (e: Exception) {
          }
        }
      }
    }

  }
  /**
   * These are the coroutine contexts passed to launch for echo processing, speaker processing,
   * sending and writing.
   */
  val echoThread = getOrCreateThreadContext("echo")
  val processSpeakerThread = getOrCreateThreadContext("process_speaker")
  val sendThread = getOrCreateThreadContext("send")
  val writeThread = getOrCreateThreadContext("write")


  init {
    OpusCodec.init()
    val am = Env.sApp.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    setWiredHeadsetState(am.isWiredHeadsetOn)
    val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
    Env.sApp.registerReceiver(headsetReceiver, filter)
    recorder = Recorder()
    recorder.setDataCallback { data ->
      receiveBytes(data)
    }
    // volumeCallback is force-unwrapped, so setRecorderVolumeCallback must be called before the
    // recorder reports a volume.
    recorder.setVolumeCallback {
      volumeCallback!!.invoke(it)
    }
  }

  override val pcmCallback: (ByteArray) -> Unit = {
    if (canDoEchoCancel && AudioController.isFirstCheck()) GlobalScope.launch(processSpeakerThread) {
      AudioController.processSpeaker(it)
    }
  }

  override val bufferStateListener: (isBuffering: Boolean) -> Unit = {
  }

  override fun release() {
    stop()
    AudioController.release()
    Env.sApp.unregisterReceiver(headsetReceiver)
  }


  /**
   * 开始录制
   */
  override fun start() {
    doLog(KCRecorderImpl::class.java.name, "start")
    //降低扬声器音量
    lowerSpeakerVolume()
    // The gate closes before the recorder starts, so the first second of microphone frames is
    // dropped in receiveBytes.
    stopEchoReset()
    recorder.start()
  }

  override fun stop() {
    doLog(KCRecorderImpl::class.java.name, "stop")
    needSend = false
    doLog(KCRecorderImpl::class.java.name, "needSend:$needSend")
    isFirst = true
    recorder.stop()
    canDoEchoCancel = false
  }

  override fun startSend() {
    needSend = true
    doLog(KCRecorderImpl::class.java.name, "needSend:$needSend")
  }

  override fun stopSend() {
    needSend = false
    doLog(KCRecorderImpl::class.java.name, "needSend:$needSend")
  }

  override fun headSetChanged(dataCallBack: DataCallBack<Boolean>) {
    this.headSetChanged = dataCallBack
  }

  override fun setRecorderVolumeCallback(callback: (volume: Int) -> Unit) {
    this.volumeCallback = callback
  }

  override fun getOpusBytesObservable(consumer: Consumer<ByteArray>) {
    this.encodedConsumer = consumer
  }

  /**
   * 设置耳机状态
   */
  private fun setWiredHeadsetState(connected: Boolean) {
    if (wiredHeadsetOn == connected) {
      return
    }
    wiredHeadsetOn = connected
    // The value reported combines the wired state with the Bluetooth state.
    headSetChanged.accept(connected || bluetoothConnected)
  }

  /**
   * 设置蓝牙状态
   */
  private fun setBluetoothState(connected: Boolean) {
    if (this.bluetoothConnected == connected) {
      return
    }
    this.bluetoothConnected = connected
    headSetChanged.accept(connected)
  }

  //1s后开启采集
  private fun stopEchoReset() {
    canDoEchoCancel = false
    AudioController.echoCancellerOperator.reset()
    // canDoEchoCancel turns true 1000 ms after this call.
    GlobalScope.launch {
      delay(1000)
      canDoEchoCancel = true
    }
  }

  private fun drainEncodedQueue() {
    // Each pass takes one full pcmBuffer chunk and encodes it with frame size 480 into a
    // 48000-byte scratch array; only the first nbBytes are copied out and delivered.
    while (pcmBuffer.isFull()) {
      val bytes = pcmBuffer.take()
      //按可能的最大长度分配输出，编码为opus
      val output = ByteArray(48000)
      val nbBytes = OpusCodec.encode(480, bytes, output)
      val dst = ByteArray(nbBytes)
      ByteBuffer.wrap(output).get(dst, 0, nbBytes)
      encodedConsumer!!.accept(dst)
    }
  }

  /**
   * 扬声器音量超过最大音量的75%时调低到75%
   */
  private fun lowerSpeakerVolume() {
    val audioManager = Env.sApp.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume =
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble() * 0.75
    val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble()
    if (current > maxVolume) {
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume.toInt(),
          AudioManager.FLAG_PLAY_SOUND)
    }
  }

  private fun receiveBytes(d: ByteArray) {
    // While the gate is closed, frames are dropped on both paths, whether or not echo cancellation
    // is used.
    if (!canDoEchoCancel) return
    if (AudioController.isFirstCheck()) GlobalScope.launch(echoThread) {
      //放到队列里准备回音消除
      recordBuffer.put(d)
      // recordBuffer holds 10 ms of PCM according to PcmTimeUtil, so processMic always gets full
      // 10 ms chunks, and any remainder waits for the next frame.
      while (recordBuffer.isFull()) {
        val processed = AudioController.processMic(recordBuffer.take())
        sendDatas(processed!!)
      }
    } else {
      //不支持回音消除就直接发送原音
      sendDatas(d)
    }
  }

  // 在发送线程上依次入队，凑满后编码发送
  private fun sendDatas(d: ByteArray) {
    GlobalScope.launch(sendThread) {
      // needSend is read when the coroutine runs on the send thread, so frames still queued after
      // stopSend are discarded rather than encoded.
      if (needSend) {
        pcmBuffer.put(d)
        drainEncodedQueue()
      }
    }
  }
}
