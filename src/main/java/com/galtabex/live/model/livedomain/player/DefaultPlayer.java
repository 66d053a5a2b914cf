/*
 * Plays received audio and keeps the playback timeline for it. Protobuf messages passed to
 * handlePb go into an OpusDecoder. The AudioPlayerSelector then pulls byte chunks back out through
 * the callback that bindAudioSource installs, and that callback also forwards them to
 * dataCallback. Play-state changes are stored at once and delivered on the main thread to the
 * PlayerCallback taken from setBufferConfig. Decoder buffering events come back through the
 * BufferListener methods. Those methods relay the events and flip audioQueue. The timeline is
 * extrapolated from the anchor last set by syncTime, using elapsed wall time and decoder speed.
 * dispatchData routes raw data by code to three VideoPipeline channels.
 */
package com.galtabex.live.model.livedomain.player;

import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.log.StorageUtils;
import com.galtabex.live.model.ResultCallback;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.codec.MessageCenter;
import com.galtabex.live.model.livedomain.player.audio.AudioController;
import com.galtabex.live.model.livedomain.player.audio.AudioPlayerSelector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class DefaultPlayer implements Player, PlayerCore {
  private final String TAG = "PlayerImp";
  private PlayerCallback callback;
  private int playState = STATE_IDLE;
  /**
   * False after clearBuffer until the decoder's first onBufferComplete. onBuffering reports this
   * flag instead of its own argument, so the first stall after a clear reports false and later
   * stalls report true.
   */
  private boolean needBufferEmpty = false;
  /**
   * Monitor that is notified when STATE_PLAYING is delivered on the main thread; nothing in this
   * class waits on it.
   */
  private final Object lock = new Object();
  private ResultCallback<byte[]> dataCallback;
  private OpusDecoder decoder;
  private AudioPlayerSelector audioBuffer = new AudioPlayerSelector();
  /**
   * Set by the first play() so the pull callback is bound only once; nothing here clears it,
   * release() included.
   */
  private boolean started = false;
  private MessageCenter host;
  private VideoPipeline videoChannel;
  private VideoPipeline audioChannel;
  private VideoPipeline dataChannel;
  /**
   * Set by setSpeed so that the next syncTime re-anchors the timeline even when the drift is
   * within 150 ms.
   */
  private boolean pendingSeek = false;
  /**
   * Together with lastUpdateMillis, this is the anchor for getTimeLine: the position last set by
   * seekTimeLine and the wall-clock millis at which it was set.
   */
  private long startTimeLine;
  private long currentTimeLine = 0;
  /**
   * Set to true when the decoder starts buffering and to false when buffering completes; shared
   * through getAudioQueue().
   */
  private BooleanCallback audioQueue = new BooleanCallback();
  private long latency = 0;
  private int minBufferSize;
  private long lastUpdateMillis;

  public DefaultPlayer(MessageCenter host) {
    this.host = host;
    videoChannel = new TeacherCamera(this);
    audioChannel = new CaptureSource(this);
    dataChannel = new MultiVideoSource(DefaultPlayer.this);
    // Read once at construction; in this class it is only logged and returned.
    minBufferSize = AudioController.INSTANCE.getAudioTrackMinBuffer();
    decoder = new OpusDecoder();
  }

  private synchronized void releaseAudio() {
    audioBuffer.release();
  }

  /**
   * Installs the pull used by audio output, which receives a requested byte count. When the
   * decoder holds at least one chunk of that size, exactly that many bytes are taken and also
   * delivered to dataCallback. Otherwise, if the buffer is not empty, its front element is copied
   * and consumed whole, and it is returned without being delivered. With nothing buffered, a
   * zero-filled array of the requested size is returned and delivered. For example, a request for
   * 3840 with only a 1920-byte front returns those 1920 bytes.
   */
  private void bindAudioSource() {
    audioBuffer.setCallback(size -> {
      byte[] audioData = new byte[size];
      if (decoder.getMPlayBuffer().chunkCount(size) > 0) {
        audioData = decoder.takePlayBuffer(size);
        deliverData(audioData);
        LiveSdkImpl.INSTANCE.log(TAG, "take from opus");
      } else if (decoder.getMPlayBuffer().size() > 0) {
        byte[] temData = decoder.getMPlayBuffer().front();
        audioData = new byte[temData.length];
        System.arraycopy(temData, 0, audioData, 0, temData.length);
        decoder.takePlayBuffer(temData.length);
        LiveSdkImpl.INSTANCE.log(TAG, "take from opus left");
      } else {
        LiveSdkImpl.INSTANCE.log(TAG, "take from empty");
        deliverData(audioData);
      }
      return audioData;
    });
  }

  @Override
  public void clearBuffer() {
    needBufferEmpty = false;
    // Reads the field once, so the null check and the call see the same decoder even if release()
    // clears the field in between.
    OpusDecoder decoder = this.decoder;
    if (decoder != null) {
      decoder.cleanBuffer();
    }
  }

  @Override
  public BooleanCallback getAudioQueue() {
    return audioQueue;
  }

  @Override
  public long getLatency() {
    return latency;
  }


  @Override
  public int getMinBufferSize() {
    return minBufferSize;
  }


  @Override
  public synchronized long getTimeLine() {
    // While the decoder is buffering, the last computed value is returned unchanged. Otherwise the
    // position is the anchor plus elapsed wall time times speed: anchor 10000, read 2000 ms later
    // at speed 1.5, gives 13000. An anchor of 0, as after stop or setBufferConfig, keeps the
    // timeline at 0 until syncTime moves it.
    if (decoder != null && !decoder.isBuffering()) {
      if (startTimeLine != 0) {
        currentTimeLine = (long) (startTimeLine + ((System.currentTimeMillis() - lastUpdateMillis)
            * getSpeed()));
      } else {
        currentTimeLine = startTimeLine;
      }
    }
    return currentTimeLine;
  }

  @Override
  public void markEnded() {
    setPlayState(STATE_ENDED);
  }

  @Override
  public int getPlayState() {
    return playState;
  }

  @Override
  public VideoPipeline getAudioChannel() {
    return audioChannel;
  }

  @Override
  public long getTotalDuration() {
    return decoder.getBufferedTime();
  }

  @Override
  public void restart() {
    stop();
    play();
  }

  @Override
  public int getBufferedSize() {
    return decoder.getBufferedTime();
  }

  @Override
  public void pause() {
    setPlayState(STATE_PAUSED);
  }

  @Override
  public synchronized void play() {
    LiveSdkImpl.INSTANCE.log(TAG, "play");
    // Binds the pull callback before output starts, so the first request already reads from the
    // decoder.
    if (!started) {
      started = true;
      bindAudioSource();
    }
    audioBuffer.start();
    StorageUtils.logStackTrace(TAG, 10);
    setPlayState(STATE_PLAYING);
    decoder.start();
  }

  @Override
  public int getChannelCount() {
    return decoder.getMinBufferTime();
  }


  @Override
  public synchronized void prepare() {
    LiveSdkImpl.INSTANCE.log(TAG, "preparePlayer");
    // Starts playback only from the initial IDLE state; after stop the state is STOPPED, so
    // prepare() does nothing and play() or restart() is needed.
    if (playState == STATE_IDLE) {
      play();
    }
  }

  @Override
  public synchronized void release() {
    // Must be the last call. Afterwards decoder is null, so play, getSpeed, setSpeed, flushBuffer,
    // startRender and getBufferedSize must not be called, while handlePb, clearBuffer, getTimeLine
    // and setBufferConfig check for null. Clearing the listener ends buffering events.
    decoder.release();
    decoder.setListener(null);
    decoder = null;
    dataCallback = null;
    callback = null;
    videoChannel.release();
    audioChannel.release();
    dataChannel.release();
    audioChannel = null;
    videoChannel = null;
    releaseAudio();
  }

  @Override
  public void flushBuffer() {
    decoder.startChasing();
  }

  @Override
  public void stop() {
    LiveSdkImpl.INSTANCE.log(TAG, "stop");
    // Output is stopped before the decoder buffer is cleared. The timeline is re-anchored at 0 and
    // latency reset before STOPPED is published.
    audioBuffer.stop();
    StorageUtils.logStackTrace(TAG, 10);
    clearBuffer();
    seekTimeLine(0);
    latency = 0;
    setPlayState(STATE_STOPPED);
  }

  @Override
  public void startRender() {
    decoder.stopChasing();
  }

  @Override
  public VideoPipeline getVideoChannel() {
    return videoChannel;
  }

  @Override
  public VideoPipeline getDataChannel() {
    return dataChannel;
  }

  @Override
  public float getSpeed() {
    return decoder.getSpeed();
  }


  @Override
  public boolean isPlaying() {
    return playState == STATE_PLAYING;
  }

  private void deliverData(byte[] audioData) {
    // A local copy, so the callback checked for null is the one invoked even if release() clears
    // the field meanwhile.
    ResultCallback<byte[]> dataCallback = this.dataCallback;
    if (dataCallback != null) {
      dataCallback.accept(audioData);
    }
  }


  @Override
  public void onError(@NotNull Exception exception) {
    host.onVideoError(exception);
  }

  @Override
  public void setDataCallback(ResultCallback<byte[]> dataCallback) {
    this.dataCallback = dataCallback;
  }

  @Override
  public void dispatchData(int code, byte[] data, byte[] extra) {
    // 按数据类型分发到对应通道
    switch (code) {
      // Code 1 goes to the video channel, 2 to the audio channel and 3 to the data channel; any
      // other code is dropped without notice.
      case 1:
        videoChannel.feed(data, extra);
        break;
      case 2:
        audioChannel.feed(data, extra);
        break;
      case 3:
        dataChannel.feed(data, extra);
        break;
      default:
        break;
    }
  }

  @Override
  public void setBufferConfig(BufferConfig config) {
    callback = config.getCallback();
    OpusDecoder decoder = this.decoder;
    if (decoder != null) {
      // The first argument is OpusDecoder's max buffer size in low-latency mode and
      // Integer.MAX_VALUE otherwise; the second is the configured buffer size.
      decoder.init(
          config.isLowLatency() ? OpusDecoder.Companion.getMaxBufferSize() : Integer.MAX_VALUE,
          config.getBufferSize());
      // This is the only place this player registers as the decoder's listener, so decoder
      // buffering events need setBufferConfig first.
      this.decoder.setListener(this);
    }
    clearBuffer();
    LiveSdkImpl.INSTANCE.log(TAG, "minBufferSize=" + minBufferSize);
    seekTimeLine(0);
    latency = 0;
  }

  /**
   * Re-anchors the estimate: both start and current position take the given value, and elapsed
   * time counts from now.
   */
  private synchronized void seekTimeLine(long startTimeLine) {
    this.startTimeLine = startTimeLine;
    currentTimeLine = startTimeLine;
    lastUpdateMillis = System.currentTimeMillis();
  }

  @Override
  public void handlePb(BasePb message) {
    OpusDecoder decoder = this.decoder;
    if (decoder != null) {
      decoder.putData(message);
    }
  }

  /**
   * The field changes at once on the calling thread; the callback runs later on the Android main
   * thread with the value captured here.
   */
  private void setPlayState(int playState) {
    this.playState = playState;
    LiveSdkImpl.INSTANCE.log(TAG, "mPlayState = " + this.playState);
    // 异步分发播放状态回调
    Observable.just(this.playState)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<Integer>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Integer state) throws Exception {
            // A state a later change has already replaced is not delivered: restart()'s stop then
            // play gives a single onPlay, and a seek is not reported as the end (onStop).
            if (callback != null && state == DefaultPlayer.this.playState) {
              switch (state) {
                case STATE_PLAYING:
                  // Wakes one thread waiting on lock, if there is one, before onPlay is called.
                  synchronized (lock) {
                    try {
                      lock.notify();
                    } catch (Exception ignore) {
                    }
                  }
                  callback.onPlay();
                  break;
                case STATE_STOPPED:
                  callback.onStop();
                  break;
                case STATE_PAUSED:
                  callback.onPause();
                  break;
                case STATE_ENDED:
                  callback.onEnd();
                  break;
                default:
                  break;
              }
            }
          }
        });
  }

  @Override
  public void setSpeed(float speed) {
    decoder.setSpeed(speed);
    // Speed is the slope in getTimeLine, so this flag forces the next syncTime to re-anchor rather
    // than apply the new speed from the old anchor.
    pendingSeek = true;
  }

  @Override
  public void syncTime(long timeline, long latency) {
    LiveSdkImpl.INSTANCE.log(TAG, "getTimeLine():" + getTimeLine() + " timeline:" + timeline);
    // Re-anchors only on drift over 150 ms or after a speed change. An estimate of 5000 against a
    // server timeline of 5200 differs by 200 and is reset to 5200; against 5100 the estimate is
    // kept.
    if (Math.abs(getTimeLine() - timeline) > 150 || pendingSeek) {
      pendingSeek = false;
      seekTimeLine(timeline);
      LiveSdkImpl.INSTANCE.log(TAG, "mStartTimeLine:" + startTimeLine);
    }
    // Latency is stored on every call, even when the timeline is left alone.
    this.latency = latency;
  }

  @Override
  public boolean isPlayingState() {
    return playState == STATE_PLAYING;
  }


  @Override
  public void onBuffering(boolean needBuffer) {
    LiveSdkImpl.INSTANCE
        .log(TAG, "onBuffering " + minBufferSize + " needBufferEmpty = " + needBufferEmpty);
    BufferListener callback = this.callback;
    if (callback != null) {
      // Passes needBufferEmpty, not needBuffer, to the callback.
      callback.onBuffering(needBufferEmpty);
    }
    audioQueue.setValue(true);
  }

  @Override
  public void onBufferComplete() {
    needBufferEmpty = true;
    LiveSdkImpl.INSTANCE.log(TAG, "onBufferComplete");
    BufferListener callback = this.callback;
    if (callback != null) {
      callback.onBufferComplete();
    }
    audioQueue.setValue(false);
  }

  @Override
  public void onReset() {

  }

}
