/*
 * Drives replay of a recorded session by asking the server for timeline ranges. seekTo resets the
 * channels and cache flags. Once media meta is known it sends a TYPE_SEEK request for a 10-second
 * window; otherwise it first requests the meta, and metaHandler starts the seek when the meta
 * arrives. Each DOWN_PLAYBACK_RESPONSE records the cached end and returns the cache state to idle.
 * Times reported by the ActionLooper update progress and trigger TYPE_CACHE requests when too
 * little is buffered ahead. EOF stops further requests, and buffering at the clip end is turned
 * into an end.
 */
package com.galtabex.live.model.playback;

import android.text.TextUtils;

import com.galtabex.live.InvocationLogger;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.codec.MessageCenter;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.UpMediaMeta;
import com.galtabex.live.model.proto.message.UpPlayback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PlaybackImpl implements PlaybackController {

  /**
   * Seeks are clamped to start at least this far before the clip end. The float type makes
   * END_MARGIN_MS / getDuration() divide in floating point.
   */
  public static final float END_MARGIN_MS = 5000;
  public static final int SEEK_WINDOW_MS = 10000;
  /**
   * getCacheDuration picks CACHE_WINDOW_MS while connected and CACHE_SIZE_MS otherwise; both are
   * 8000. The two 6000 thresholds below likewise give the same result either way.
   */
  private static final int CACHE_SIZE_MS = 8000;
  private static final int CACHE_WINDOW_MS = 8000;

  /**
   * 跳转判定时间 6秒
   */
  private static final int SEEK_THRESHOLD_MS = 6000;
  /**
   * 缓存判定 6秒
   */
  private final static int CACHE_THRESHOLD_MS = 6000;
  private static final String TAG = "PlayBack";

  /**
   * 回放空闲
   */
  private static final int STATE_IDLE = 0;


  /**
   * 跳转请求类型
   */
  public static final int TYPE_SEEK = 1;


  /**
   * 缓存请求类型
   */
  public static final int TYPE_CACHE = 2;
  /**
   * 回放缓存中
   */
  private static final int STATE_CACHING = 1;
  /**
   * 回放播放中
   */
  private static final int STATE_PLAYING = 2;

  private Player.PlayerCallback mPlayerCallback;
  /**
   * Last positive time reported by the looper; 0 after seekTo, which makes getCurrentTime fall
   * back to the computed start.
   */
  private long mLastTimeLine = 0;
  /**
   * Cleared by EOF and set again by restartCache; while false, shouldCache never asks for more
   * data.
   */
  private boolean mCanCache = true;
  private boolean mEof = false;
  private String sessionId;
  private PlaybackProgressListener progressListener;
  private Function1<Unit, Unit> cacheCallback;
  private float progress;
  private DownMediaMetaResponse playbackMeta;
  private boolean mBuffering = false;
  private MessageCenter mPlayContext;
  /**
   * End timeline of the last range confirmed by a response; the next cache request starts here.
   */
  private int mCachedTime = 0;
  /**
   * Holds STATE_IDLE, STATE_CACHING or STATE_PLAYING. Any value other than idle blocks new cache
   * requests until a response or NATIVE_ERROR sets it back to 0.
   */
  private int mCacheState = STATE_IDLE;
  private IActionLooper session = null;
  private final Function1<LiveAction<DownEOF>, Unit> eofHandler = (LiveAction<DownEOF> eof) -> {
    mCanCache = false;
    mEof = true;
    // Reports the end right away only when the player timeline has reached the cached end and the
    // cached end is at or past the clip end. Otherwise the end is detected later, in the buffering
    // wrapper.
    if (mPlayContext.getPlayer().getTimeLine() == mCachedTime && mCachedTime >= playbackMeta
        .getClipEnd() && mPlayerCallback != null) {
      LiveSdkImpl.INSTANCE.log(TAG,
          "onEnd mCacheState:" + mCacheState + " isBuffering:" + mBuffering);
      mPlayerCallback.onEnd();
    }
    LiveSdkImpl.INSTANCE.log(TAG,
        "eof----------------isBuffering:" + mBuffering + " mPlayBackMeta.getClipEnd():" + playbackMeta
            .getClipEnd());
    return null;
  };
  private final Function1<LiveAction<DownMediaMetaResponse>, Unit> metaHandler = download -> {
    playbackMeta = download.getPB();
    // A clip end of 0 means the whole recording, so the duration is used instead; duration 60000
    // gives a clip end of 60000.
    if (playbackMeta.getClipEnd() == 0) {
      playbackMeta = playbackMeta.toBuilder()
          .setClipEnd(playbackMeta.getDuration()).build();
    }
    LiveSdkImpl.INSTANCE.log(TAG, "playback = " + playbackMeta + " start = " + playbackMeta
        .getClipStart() + " end = " + playbackMeta.getClipEnd());
    // A seek requested before the meta arrived is started here, using the stored session id and
    // progress.
    if (!TextUtils.isEmpty(sessionId)) {
      startSeekPlayback();
    }
    // Invoked without a null check, so setCacheCallback must run before any media meta arrives.
    cacheCallback.invoke(null);
    return null;
  };
  private final Function1<LiveAction<DownPlaybackResponse>, Unit> playbackHandler = action -> {
    DownPlaybackResponse message = action.getPB();
    // For a seek answer it drops queued actions, restarts the player, turns the server's fixed
    // timeline into progress and lets the looper play. It also notifies progressListener, which
    // therefore must already be set.
    if (message.getPlaybackType() == TYPE_SEEK) {
      session.cleanActions();
      mPlayContext.getPlayer().restart();
      progress = toProgress(message);
      session.setCanPlay(true);
      progressListener.onSeekProgress(progress);
    }
    LiveSdkImpl.INSTANCE.log(TAG,
        "startTL:" + message.getFixedTl() + " endtl = " + message.getEndTl());
    // Every response, seek or cache, records its end as the cached end and makes the controller
    // idle again.
    mCachedTime = message.getEndTl();
    mCacheState = 0;
    LiveSdkImpl.INSTANCE.log(TAG, "playback mCacheState = " + mCacheState);
    return null;
  };


  public PlaybackImpl(MessageCenter mPlayContext) {
    this.mPlayContext = mPlayContext;
    LiveSdkImpl.INSTANCE.log(TAG, "create PlayBack");
    // The first looper callback keeps only positive times as the last position and always reports
    // progress. The second checks whether more data should be cached.
    session = new ActionLooper(this.mPlayContext, time -> {
      if (time > 0) {
        mLastTimeLine = time;
      }
      onProgress(time);
      return null;
    }, time -> {
      onTimeUpdate(time);
      return null;
    });
    this.mPlayContext.addPbListener(MessageRegistry.DOWN_MEDIA_META_RESPONSE, metaHandler);
    this.mPlayContext.addPbListener(MessageRegistry.DOWN_PLAYBACK_RESPONSE, playbackHandler);
    this.mPlayContext.addPbListener(MessageRegistry.DOWN_EOF, eofHandler);
    // After a native error the state returns to idle, so a later time update can issue a new
    // request.
    this.mPlayContext.addPbListener(MessageRegistry.NATIVE_ERROR, t -> {
      mCacheState = 0;
      return null;
    });
  }

  private boolean isHostReady() {
    return mPlayContext.getDataSource().isConnected();
  }

  private void startSeekPlayback() {
    // Example: with clip start 1000, duration 60000 and progress 0.5, it requests 31000 to 41000.
    clampProgress();
    LiveSdkImpl.INSTANCE.log(TAG, "getRealStartTime = " + getRealStartTime() + " mStartProgress = " + progress);
    doCache(sessionId, getRealStartTime(), getRealStartTime() + SEEK_WINDOW_MS, TYPE_SEEK);
    // Overrides the CACHING set by doCache, so isPlaybackStarted() is true while the seek is
    // pending; both values block shouldCache.
    mCacheState = STATE_PLAYING;
  }

  @Override
  public int getClipStart() {
    return playbackMeta != null ? playbackMeta.getClipStart() : 0;
  }

  @Override
  public int getDuration() {
    // Needs playbackMeta, so it may only be called after the meta has arrived, unlike
    // getClipStart.
    return playbackMeta.getClipEnd() - playbackMeta.getClipStart();
  }

  @Override
  public void release() {
    // After this, seekTo and reset must not be called; stop and dispatch check session for null.
    session.release();
    session = null;
    mPlayContext = null;
    progressListener = null;
  }

  @Override
  public void stop() {
    // Drops queued actions and stops the looper from playing; the cached end and EOF flag are
    // kept.
    mCacheState = STATE_IDLE;
    IActionLooper session = this.session;
    if (session != null) {
      session.cleanActions();
      session.setCanPlay(false);
    }
  }

  @Override
  public boolean isPlaybackStarted() {
    return mCacheState == STATE_PLAYING;
  }

  private void clampProgress() {
    // Example: duration 60000 and progress 0.95 leave 3000 < 5000, so progress becomes 1 -
    // 5000/60000 ≈ 0.9167, an offset of 55000. Progress above 1 is clamped the same way.
    if (getDuration() - progress * getDuration() < END_MARGIN_MS) {
      progress = 1 - END_MARGIN_MS / getDuration();
    }
  }

  private int getCacheDuration() {
    return isHostReady() ? CACHE_WINDOW_MS : CACHE_SIZE_MS;
  }

  private long getCacheThreshold() {
    return isHostReady() ? CACHE_THRESHOLD_MS : SEEK_THRESHOLD_MS;
  }

  private int getRealStartTime() {
    // Returns -1 until the meta is known; otherwise the clip start plus progress times duration.
    return playbackMeta != null ? playbackMeta.getClipStart() + getProgressOffset() : -1;
  }

  private int getProgressOffset() {
    return (int) (progress * getDuration());
  }

  /**
   * 重新开始缓存本来的配置
   */
  private void restartCache() {
    // Clears the EOF state so caching can resume, and empties both the looper queue and the
    // player's decoder buffer.
    mEof = false;
    mCanCache = true;
    session.cleanActions();
    mPlayContext.getPlayer().clearBuffer();
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public boolean isActive() {
    return mCacheState != STATE_IDLE;
  }

  @Override
  public boolean isEof() {
    return mEof;
  }

  @Override
  public void reset() {
    session.cleanActions();
  }

  private Void onProgress(long time) {
    // Progress is relative to the clip: time 31000 with clip start 1000 and duration 60000 gives
    // 0.5. It is reported only while the looper may play.
    if (progressListener != null && session.isCanPlay()) {
      float progress = (time - playbackMeta.getClipStart()) / ((float) getDuration());
      LiveSdkImpl.INSTANCE.logDebug(TAG, "updateTime progress:" + progress);
      progressListener.onProgressChanged(progress);
    }
    return null;
  }

  private Void onTimeUpdate(long time) {
    final BasePb first = mPlayContext.getLastAudio();
    // The latest audio frame received; with none yet, 0 is compared, which only matches a cached end of 0.
    if (shouldCache(time, first != null ? first.timeLine : 0)) {
      startCache(sessionId);
    }
    return null;
  }

  /**
   * 获取当前播放的时间
   *
   * @return 当前播放的时间
   */
  @Override
  public long getCurrentTime() {
    // Before the looper reports a positive time this falls back to the seek start, which is -1
    // without meta.
    return mLastTimeLine > 0 ? mLastTimeLine : getRealStartTime();
  }

  /**
   * 判断是否需要缓存
   *
   * @param curr 当前播放时间
   * @param first 已经缓存的时间
   */
  private boolean shouldCache(long curr, long first) {
    // Requests more only when less than the threshold is buffered ahead, EOF has not been seen, no
    // request is pending, the latest audio received is at the cached end, and the cached end does not pass
    // the clip end. For example, cached end 20000 and current 15000 leave 5000 < 6000, so
    // 20000–28000 is requested.
    boolean need = mCachedTime - curr < getCacheThreshold() &&
        mCanCache &&
        mCacheState == STATE_IDLE &&
        first == mCachedTime && mCachedTime <= playbackMeta.getClipEnd();
    if (need) {
      InvocationLogger.INSTANCE
          .log(TAG, "needGoCache mCachedTime:" + mCachedTime + " currTime:" + curr);
    }
    return need;
  }


  private float toProgress(DownPlaybackResponse message) {
    // Inverse of getRealStartTime: fixed timeline 31000, clip start 1000 and duration 60000 give
    // 0.5.
    return (float) (message.getFixedTl() - playbackMeta.getClipStart())
        / getDuration();
  }

  @Override
  public void setPlayerCallback(Player.PlayerCallback playerCallback) {
    this.mPlayerCallback = playerCallback;
    // The player is given a wrapper, not the caller's callback, so that buffering can be
    // intercepted and mBuffering tracked.
    mPlayContext.initPlayer(false, new Player.PlayerCallback() {
      @Override
      public void onBuffering(boolean isBuffering) {
        mBuffering = true;
        LiveSdkImpl.INSTANCE.log(TAG,
            "isEof:" + mEof + " mCurrTime:" + mPlayContext.getPlayer().getTimeLine()
                + " mCachedTime:" + mCachedTime);
        if (playbackMeta != null) {
          LiveSdkImpl.INSTANCE
              .log(TAG, "mPlayBackMeta.getClipEnd():" + playbackMeta.getClipEnd());
        }
        // Once EOF has been seen and the cache reaches the clip end, running dry means the clip
        // has ended, so the player is marked ended instead of reporting buffering.
        if (mEof && playbackMeta != null
            && mCachedTime >= playbackMeta.getClipEnd()) {
          LiveSdkImpl.INSTANCE.log(TAG, "onEnd2 mCacheState = " + mCacheState);
          if (mPlayContext != null && mPlayContext.getPlayer() != null) {
            mPlayContext.getPlayer().markEnded();
          }
        } else {
          mPlayerCallback.onBuffering(isBuffering);
        }
      }

      @Override
      public void onEnd() {
        LiveSdkImpl.INSTANCE.log(TAG, "onEnd1 mCacheState = " + mCacheState);
        mPlayerCallback.onEnd();
      }

      @Override
      public void onPause() {
        mPlayerCallback.onPause();
      }

      @Override
      public void onPlay() {
        mPlayerCallback.onPlay();
      }

      @Override
      public void onStop() {
        mPlayerCallback.onStop();
      }

      @Override
      public void onBufferComplete() {
        mBuffering = false;
        mPlayerCallback.onBufferComplete();
      }
    });
  }

  @Override
  public void setProgressListener(PlaybackProgressListener callback) {
    this.progressListener = callback;
  }

  @Override
  public void seekTo(String sessionId, float progress) {
    LiveSdkImpl.INSTANCE.log(TAG, "seekTo progress = " + progress);
    // Stops the looper and drops its actions before clearing and stopping all three channels, so
    // no queued data reaches them afterwards.
    mEof = false;
    mLastTimeLine = 0;
    session.setCanPlay(false);
    session.cleanActions();
    mPlayContext.getPlayer().getVideoChannel().clear();
    mPlayContext.getPlayer().getVideoChannel().stopVideo();
    mPlayContext.getPlayer().getAudioChannel().clear();
    mPlayContext.getPlayer().getAudioChannel().stopVideo();
    mPlayContext.getPlayer().getDataChannel().clear();
    mPlayContext.getPlayer().getDataChannel().stopVideo();
    restartCache();
    // Negative progress becomes 0; values near or past the end are clamped later by clampProgress.
    this.progress = progress < 0 ? 0 : progress;
    this.sessionId = sessionId;
    if (playbackMeta != null) {
      startSeekPlayback();
    } else {
      // Without meta, the seek waits for the media-meta request sent here; metaHandler resumes it.
      mPlayContext

          .write(20002,
              UpMediaMeta.getDefaultInstance().newBuilderForType()
                  .setSessionId(this.sessionId).build());
    }
  }

  private void startCache(String sessionId) {
    LiveSdkImpl.INSTANCE.log(TAG, "mCachedTime = " + mCachedTime);
    doCache(sessionId, mCachedTime, mCachedTime + getCacheDuration(), TYPE_CACHE);
  }

  private void doCache(String sessionId, int startTime, int endTime, int type) {
    // Set before the request is written, so repeated time updates cannot send a second request
    // before the answer.
    mCacheState = STATE_CACHING;
    LiveSdkImpl.INSTANCE.log(TAG, "doCache  mCacheState = " + mCacheState
        + " startTime:" + startTime + " endTime:" + endTime);
    mPlayContext
        .write(MessageRegistry.UP_PLAYBACK,
            UpPlayback.getDefaultInstance().toBuilder().setSessionId(sessionId)
                .setStartTl(startTime)
                .setEndTl(endTime).setPlaybackType(type).build());
  }

  @Override
  public void setCacheCallback(Function1<Unit, Unit> callback) {
    this.cacheCallback = callback;
  }

  @Override
  public void dispatch(LiveAction action) {
    // Actions that arrive after release() are dropped.
    IActionLooper session = this.session;
    if (session != null) {
      session.putAction(action);
    }
  }
}
