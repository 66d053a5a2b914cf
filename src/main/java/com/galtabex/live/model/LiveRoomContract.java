/*
 * Defines the model-side operations of a live or playback class room as one interface: player
 * control and state queries, PPT page lookup, connecting to a port and sending login, source
 * requests, and registration of callbacks for the down message types. It extends the supermvp
 * IModel, and LiveRoomView extends it in turn, redeclaring many of these members. The add methods
 * take the package's ResultCallback, while the handler setters take Kotlin Function1 values, so a
 * Java lambda passed to them must return Unit.INSTANCE.
 */
package com.galtabex.live.model;

import com.galtabex.h264.DecodedFrame;
import com.galtabex.live.ExternalMessage;
import com.galtabex.live.model.bean.AnswerItem;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.playback.PlaybackProgressListener;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.http.bean.PlaybackInfo;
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
import com.galtabex.live.model.proto.message.DownSpeakAsk;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownSpeakOver;
import com.galtabex.live.model.proto.message.DownSpeakWait;
import com.galtabex.live.model.proto.message.DownUserVideoChange;
import com.galtabex.live.model.proto.message.DownUserVideoStart;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeLineArea;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.External;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpLogin;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface LiveRoomContract extends com.jaldavio.supermvp.model.IModel {
    /**
     * These numbers 1 to 3 are what getState results can be compared with. isPlaying, isBuffering
     * and isPaused are separate methods, and nothing here ties them to these values.
     */
    int STATE_PLAYING = 1;
    int STATE_BUFFERING = 2;
    int STATE_PAUSED = 3;
    /**
     * Byte codes for video, audio and data. Their numbers overlap the STATE_ constants, so the two
     * sets must not be mixed.
     */
    byte TYPE_VIDEO = 1;
    byte TYPE_AUDIO = 2;
    byte TYPE_DATA = 3;


    //region base
    void resetPlayer();

    void stopPlayer();

    void pausePlayer();

    /**
     * 注册一个 port 变化的监听事件。
     */
    Observable<DelayedPort> observeDelayedPort();

    void startClass();

    void endClass();

    /**
     * The time and position getters return long, but seekTo takes an int, so a position above
     * Integer.MAX_VALUE cannot be passed back unchanged.
     */
    long getPlaybackTime();

    long getDuration();

    long getCurrentPosition();

    int getState();

    DelayedPort getDelayedPort();

    SourceType getSourceType();

    DownLoginResponse getLoginResponse();

    boolean isConnected();

    boolean isPlaying();

    boolean isPaused();

    boolean isBuffering();

    boolean isPlaybackReady();

    boolean isLoggedIn();

    boolean isPrepared();

    boolean isLive();

    boolean isReleased();


    void restart();

    //endregion

    //region PPT
    /**
     * 显示 PPT
     */
    void showPptPage(DownPPTPage page, PlayerListener callback);

    /**
     * ppt 缓存是否可用
     */
    boolean isPageCached(DownPPTPage page);

    /**
     * ppt 页面的 url
     */
    String getPageUrl(DownPPTPage page);

    boolean hasPpt();

    //endregion

    //region [Player] [Source] [Socket]

    void connect(Port port, DownloadListener listener);

    /**
     * 上传登录信息
     */
    void sendLogin(UpLogin msg);

    void setSocketListener(PlaybackProgressListener listener);

    /**
     * 获取地址
     */
    void requestSource(String typeCore, String pathAlias, ResultCallback<SourceType> callback);

    void setUrl(String url);

    /**
     * The listener type is the nested interface of LiveRoomView, which itself extends this
     * interface, so the two types refer to each other.
     */
    void setStateListener(LiveRoomView.PlayerStateListener listener);


    /**
     * 设置播放速率
     */
    void setPlaybackRate(float rate);
    /**
     * 跳转位置
     */
    void seekTo(int value);

    /**
     * 开始播放
     */
    void start();

    void pause();

    void play();

    void release();

    void mute();

    void unMute();

    void reset();

    void refresh();

    void close();

    void sync();

    void onVideoStart(LiveAction<DownVideoStart> response);

    void onAnswer(AnswerItem item);

    /**
     * The filter takes a DecodedFrame and returns a Boolean, keyed by an int type. The byte TYPE_
     * constants widen to int when passed here.
     */
    void setFrameFilter(int type, Function1<DecodedFrame, Boolean> filter);

    /**
     * Returns a DownError, the same type that ConnectionListener.onError and addErrorListener
     * callbacks receive.
     */
    DownError getLastError();
    //endregion

    //region [Ver2][Config]

    void setConfig(@NotNull ExternalMessage msg);

    /**
     * The Ver2 listener and the Ver2 state listener both receive HeartBeatPingPong values through
     * the same callback type.
     */
    void addVer2Listener(ResultCallback<HeartBeatPingPong> listener);

    void addVer2StateListener(ResultCallback<HeartBeatPingPong> listener);

    /**
     * State arrives as an Integer boxed in the Function1. The ? super bound lets a Function1 over
     * Number or Object be passed too.
     */
    void setCallback(@NotNull Function1<? super Integer, Unit> state);

    //endregion

    //region [Player] [IO]

    void setPlayerCallback(Player.PlayerCallback playerCallback);

    void setSpeed(float speed);


    void setChipHandler(@NotNull Function1<? super ChipMeta, Unit> handler);

    void addClassConfigListener(ResultCallback<DownClassConfig> listener);

    void setExternalHandler(@NotNull Function1<? super External, Unit> handler);

    void sendBytes(@NotNull byte[] array);

    // endregion

    //region basic message listener

    void addBooleanListener(ResultCallback<Boolean> listener);

    /**
     * Each add method takes a ResultCallback typed by one down message class. LiveOver and
     * VideoStart messages arrive wrapped in LiveAction.
     */
    void addOnlineAudienceListener(ResultCallback<DownOnlineAudience> listener);

    void addAnnouncementListener(ResultCallback<DownAnnouncement> listener);

    void addLiveOverListener(ResultCallback<LiveAction<DownLiveOver>> listener);

    void addWipeLineAreaListener(ResultCallback<DownWipeLineArea> listener);

    void addDrawTextListener(ResultCallback<DownDrawText> listener);

    void addDrawLineListener(ResultCallback<DownDrawLine> listener);

    void addWipeOffListener(ResultCallback<DownWipeOff> listener);

    void addQuestionCreateListener(ResultCallback<DownQuestionCreate> listener);

    void addQuestionCloseListener(ResultCallback<DownQuestionClose> listener);

    void addQuestionAnswerListener(ResultCallback<DownQuestionAnswer> listener);

    void addDiscussListener(ResultCallback<DownDiscuss> listener);

    void addDiscussGagListener(ResultCallback<DownDiscussGag> listener);

    void addSpeakCreateListener(ResultCallback<DownSpeakCreate> listener);

    void addSpeakCloseListener(ResultCallback<DownSpeakClose> listener);

    void addSpeakOverListener(ResultCallback<DownSpeakOver> listener);

    void addSpeakAllowListener(ResultCallback<DownSpeakAllow> listener);

    void addNativeErrorListener(ResultCallback<NativeError> listener);

    void addVideoStartListener(ResultCallback<LiveAction<DownVideoStart>> listener);

    void addVideoEndListener(ResultCallback<DownVideoEnd> listener);

    void addPptPageListener(ResultCallback<DownPPTPage> listener);

    void addMediaMetaListener(ResultCallback<DownMediaMetaResponse> listener);

    void addErrorListener(ResultCallback<DownError> listener);

    // endregion

    void setSpeakWaitHandler(@NotNull Function1<? super DownSpeakWait, Unit> handler);

    void setSpeakAskHandler(@NotNull Function1<? super DownSpeakAsk, Unit> handler);

    /**
     * PlaybackInfo comes from the http bean package, unlike the proto message types handled around
     * it.
     */
    void setPlaybackInfoHandler(@NotNull Function1<? super PlaybackInfo, Unit> handler);

    /**
     * Unlike the other setters, this Function1 is declared over Float exactly, without ? super, so
     * a Function1 over Number or Object will not compile here.
     */
    void setProgressHandler(@NotNull Function1<Float, Unit> handler);


    void stop();

    /**
     * A callback set with a start, a float progress, a failure and a completion step. onFailure
     * carries both the Throwable and a message string.
     */
    interface ProgressListener {
        void onStart();

        void onProgress(float progress);

        void onFailure(Throwable t, String message);

        void onComplete();
    }

    /**
     * Three no-argument callbacks named for open, close and retry events.
     */
    interface LifecycleListener {
        void onOpen();

        void onClose();

        void onRetry();
    }

    /**
     * Success is a bare onConnected call, while failure hands over a DownError.
     */
    interface ConnectionListener {
        void onConnected();

        void onError(DownError error);
    }

    boolean isRecording();

    /**
     * The parameter is named work, but it is an ordinary ResultCallback like the listeners above.
     */
    void addUserVideoChangeListener(ResultCallback<DownUserVideoChange> work);

    void addUserVideoStartListener(ResultCallback<DownUserVideoStart> work);


}
