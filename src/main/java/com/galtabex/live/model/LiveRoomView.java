/*
 * Extends LiveRoomContract with view-facing members for muting, volume, surface binding, raw frame
 * handling, float properties and snapshots. It also defines the PlayerStateListener that the
 * contract's setStateListener takes. Many contract methods are repeated here with @Override, which
 * in an interface changes no behaviour but keeps the signatures checked against the parent.
 * Callbacks here are Kotlin Function1 values, so a Java lambda must return Unit.INSTANCE, null or
 * a Boolean to match the declared result type.
 */
package com.galtabex.live.model;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.galtabex.live.model.bean.AnswerItem;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.playback.PlaybackProgressListener;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong;
import com.galtabex.live.model.proto.message.ChipMeta;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownSpeakOver;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeLineArea;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpLogin;

import io.reactivex.Observable;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface LiveRoomView extends com.jaldavio.supermvp.model.IModel, LiveRoomContract {
    // region base


    boolean isMuted();

    @Override
    void resetPlayer();

    @Override
    void stopPlayer();

    /**
     * 注册一个 port 变化的监听事件。
     */
    @Override
    Observable<DelayedPort> observeDelayedPort();

    @Override
    void pausePlayer();

    /**
     * getCurrentPosition is redeclared here, but getDuration and getPlaybackTime are not; they are
     * still inherited from the contract.
     */
    @Override
    long getCurrentPosition();

    @Override
    int getState();

    @Override
    DelayedPort getDelayedPort();

    @Override
    SourceType getSourceType();

    @Override
    DownLoginResponse getLoginResponse();

    @Override
    boolean isConnected();

    @Override
    boolean isPlaying();

    @Override
    boolean isPaused();

    @Override
    boolean isBuffering();

    @Override
    boolean isLoggedIn();

    @Override
    boolean isPrepared();

    @Override
    boolean isLive();

    @Override
    boolean isReleased();

    // endregion

    //region PPT

    /**
     * 显示 PPT
     */
    @Override
    void showPptPage(DownPPTPage page, PlayerListener callback);

    /**
     * ppt 缓存是否可用
     */
    @Override
    boolean isPageCached(DownPPTPage page);

    /**
     * ppt 页面的 url
     */
    @Override
    String getPageUrl(DownPPTPage page);

    @Override
    boolean hasPpt();

    // endregion

    // region Surface

    /**
     * 把 Surface 绑定到 Player
     */
    void setSurface(SurfaceHolder surfaceHolder);

    /**
     * 状态监听
     */
    @Override
    void setStateListener(PlayerStateListener listener);

    // endregion
    // region Connect
    @Override
    void connect(Port port, DownloadListener listener);

    @Override
    void setUrl(String url);
    /**
     * 上传登录信息
     */
    @Override
    void sendLogin(UpLogin msg);

    @Override
    void setSocketListener(PlaybackProgressListener listener);
    // endregion

    // region Player

    @Override
    void requestSource(String auth, String type, ResultCallback<SourceType> listener);

    /**
     * Takes the same LiveAction-wrapped DownVideoStart that addVideoStartListener callbacks
     * receive.
     */
    @Override
    void onVideoStart(LiveAction<DownVideoStart> downVideoStart);

    @Override
    void onAnswer(AnswerItem answerItem);

    /**
     * 播放速度
     */
    @Override
    void setPlaybackRate(float playbackRate);

    /**
     * setSpeed and setPlaybackRate are distinct contract methods that both take a float, and they
     * are kept as separate setters.
     */
    @Override
    void setSpeed(float speed);

    /**
     * The parameter is named msec. Read as milliseconds, the int limit of 2147483647 is about 24.8
     * days, while getCurrentPosition returns long.
     */
    @Override
    void seekTo(int msec);

    @Override
    void setPlayerCallback(Player.PlayerCallback callback);

    /**
     * Not in the contract. It returns a primitive float for a string key, so there is no null to
     * signal a missing key.
     */
    float getFloatProperty(String key);

    /**
     * Also not in the contract. The handler gets a byte array paired with two Integers and returns
     * a Boolean, unlike setFrameFilter, which passes a DecodedFrame under an int type.
     */
    void setFrameHandler(Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> handler);

    @Override
    void setChipHandler(@NotNull Function1<? super ChipMeta, Unit> handler);

    /**
     * The listener is a Function1 returning Void, so a Java implementation must return null, the
     * only Void value.
     */
    void saveSnapshot(Bitmap bmp, File file, Function1<File, Void> listener);

    // endregion
    // region msg


    @Override
    boolean isPlaybackReady();

    @Override
    void addVer2Listener(ResultCallback<HeartBeatPingPong> listener);
    @Override
    void addVer2StateListener(ResultCallback<HeartBeatPingPong> listener);
    @Override
    void addOnlineAudienceListener(ResultCallback<DownOnlineAudience> listener);

    @Override
    void addAnnouncementListener(ResultCallback<DownAnnouncement> listener);

    @Override
    void addLiveOverListener(ResultCallback<LiveAction<DownLiveOver>> listener);

    @Override
    void addWipeLineAreaListener(ResultCallback<DownWipeLineArea> listener);

    @Override
    void addDrawTextListener(ResultCallback<DownDrawText> listener);

    @Override
    void addDrawLineListener(ResultCallback<DownDrawLine> listener);

    @Override
    void addWipeOffListener(ResultCallback<DownWipeOff> listener);

    @Override
    void addQuestionCreateListener(ResultCallback<DownQuestionCreate> listener);

    @Override
    void addQuestionCloseListener(ResultCallback<DownQuestionClose> listener);

    @Override
    void addQuestionAnswerListener(ResultCallback<DownQuestionAnswer> listener);

    @Override
    void addDiscussListener(ResultCallback<DownDiscuss> listener);

    @Override
    void addDiscussGagListener(ResultCallback<DownDiscussGag> listener);

    @Override
    void addSpeakCreateListener(ResultCallback<DownSpeakCreate> listener);

    @Override
    void addSpeakCloseListener(ResultCallback<DownSpeakClose> listener);

    @Override
    void addSpeakOverListener(ResultCallback<DownSpeakOver> listener);

    @Override
    void addSpeakAllowListener(ResultCallback<DownSpeakAllow> listener);

    @Override
    void addBooleanListener(ResultCallback<Boolean> listener);

    @Override
    void addNativeErrorListener(ResultCallback<NativeError> listener);

    @Override
    void addVideoStartListener(ResultCallback<LiveAction<DownVideoStart>> listener);

    @Override
    void addVideoEndListener(ResultCallback<DownVideoEnd> listener);

    @Override
    void addPptPageListener(ResultCallback<DownPPTPage> listener);

    @Override
    void addMediaMetaListener(ResultCallback<DownMediaMetaResponse> listener);

    @Override
    void addErrorListener(ResultCallback<DownError> listener);

    @Override
    void addClassConfigListener(ResultCallback<DownClassConfig> listener);

    // endregion



    // region simplePlayer

    /**
     * Mute the audio
     */
    @Override
    void mute();

    @Override
    void reset();

    /**
     * 停止播放
     */
    @Override
    void stop();

    /**
     * Unmute the audio
     */
    @Override
    void unMute();

    @Override
    void start();

    @Override
    void play();

    @Override
    void refresh();

    /**
     * 播放暂停
     */
    @Override
    void pause();

    /**
     * Set the volume
     */
    void setVolume(float volume);

    @Override
    void close();

    @Override
    void release();

    /**
     * The parameter is named callback here and state in the contract. The type, a Function1 over ?
     * super Integer, is unchanged.
     */
    @Override
    void setCallback(@NotNull Function1<? super Integer, Unit> callback);

    @Override
    void sync();

    // endregion


    void setMuted(boolean muted);

    /**
     * Three no-argument callbacks for play, pause and stop. The contract's setStateListener refers
     * to this nested type, so it cannot move without updating LiveRoomContract.
     */
    interface PlayerStateListener {
        void onPlay();

        void onPause();

        void onStop();
    }
}
