/*
 * Serves a session from a locally indexed archive: client bytes go to a LocalMessage dispatcher,
 * and handlers registered in the constructor answer login, media-meta and playback requests from
 * the file index. connect waits for the index from IndexSource, stores it in fileIndex and only
 * then reports the connection, so the handlers and getPageUrl rely on connect having succeeded.
 * PlaybackHandler and its helper classes share this object's disposables, so each new request, and
 * close, can cancel earlier work. Encoded actions are fed back to the dispatcher as incoming data.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.ResultCallback;
import com.galtabex.live.model.PlayerListener;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.codec2.DataGenerator;
import com.galtabex.live.model.socket.DataListener;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.datasource.Loader;
import com.galtabex.live.model.livedomain.datasource.LiveDataSource;
import com.galtabex.live.model.livedomain.datasource.LocalMessage;
import com.galtabex.live.model.proto.message.ClassRoomConfig;
import com.galtabex.live.model.proto.message.DownLocalLogin;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpMediaMeta;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class VirtualServerDataSource implements LiveDataSource {


    public static final String TAG = "VirtualServer";
    private final LocalMessage dispatcher = new LocalMessage();
    /**
     * connect sets this to 1, the arriving index sets it to 2, and close or any reported play
     * error sets it back to 0.
     */
    private int state = 0;// 0 idle, 1 connecting, 2 connected

    private IndexSource server;
    private DataGenerator encoder;

    /**
     * Stays empty unless the constructor sees indexing still running; connect reads it only in
     * that case and otherwise subscribes to server.observe().
     */
    private Observable<FileIndex> cachedFileIndex = Observable.empty();

    /**
     * These are package-private so PlaybackHandler and SeekCompleteAction can cancel and replace
     * them; close disposes all three.
     */
    Disposable playbackSubscription;
    Disposable seekSubscription;
    Disposable connectSubscription;

    public static final int STATE_CONNECTING = 1;
    public static final String OFFLINE_ID = "offline_id";

    /**
     * SeekHelper loads a SeekResult for a playback request paired with the current index.
     */
    Loader<SeekResult, SeekHelper.SeekParams> seekSource;

    /**
     * Null until connect receives the index; the message handlers and getPageUrl assume it has
     * been set.
     */
    FileIndex fileIndex;

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    /**
     * Cancels lookup, streaming and connection work before telling the dispatcher about the
     * disconnect.
     */
    @Override
    public void close() {
        state = 0;
        disposeQuietly(playbackSubscription);
        disposeQuietly(seekSubscription);
        disposeQuietly(connectSubscription);

        dispatcher.onDisconnected();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getBufferSize() {
        return 0;
    }

    @Override
    public boolean isConnected() {
        // Reports true in every state, including before connect and after close.
        return true;
    }

    @Override
    public void write(byte[] data) {
        dispatcher.dispatchBytes(data);
    }

    @Override
    public void loadPage(DownPPTPage loadPpt, final PlayerListener listener) {

    }

    @Override
    public String getPageUrl(DownPPTPage loadPpt) {
        // Matches a PDF whose file name, with ".pdf" removed, equals the courseware id, e.g.
        // "/files/ab12.pdf" matches id "ab12". It returns null when nothing matches.
        for (String page : fileIndex.getPdfFilesList()) {
            if (new File(page).getName().replace(".pdf", "").equals(loadPpt.getCoursewareId()))
                return page;
        }
        return null;
    }

    @Override
    public boolean isCached(DownPPTPage loadPpt) {
        return true;
    }

    public VirtualServerDataSource(String fileName) {
        server = IndexUtil.INSTANCE.pullIndexCacher(fileName);

        server.isRunning().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // When isRunning reports true, connect must not read the index directly and
                // instead waits on the listener-backed observable built here.
                if (aBoolean) {
                    // While indexing is still running, the index arrives later through the listener
                    cachedFileIndex = Observable.create(new ObservableOnSubscribe<FileIndex>() {
                        @Override
                        public void subscribe(@NonNull final ObservableEmitter<FileIndex> emitter) throws Exception {
                            // The listener is set only when connect subscribes, and it emits the
                            // finished index once and then completes.
                            server.setListener(new Consumer<FileIndex>() {
                                @Override
                                public void accept(@NonNull FileIndex fileIndex) throws Exception {
                                    emitter.onNext(fileIndex);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // A failed running check reaches the player as a play error.
                LiveSdkImpl.INSTANCE.log(TAG, "throwable4 = " + Log.getStackTraceString(throwable));
                reportPlayError();
            }
        });

        seekSource = new SeekHelper();
        encoder = new DataGenerator(null);

        // Message 20002 is answered with the duration and clip bounds from the index metadata.
        dispatcher.registerCallback(20002, new ResultCallback<UpMediaMeta>() {
            @Override
            public void accept(UpMediaMeta callback) {
                send(MessageRegistry.DOWN_MEDIA_META_RESPONSE, DownMediaMetaResponse.newBuilder().
                        setDuration(fileIndex.getMetaData().getDuration()).
                        setClipStart(fileIndex.getMetaData().getClipStart()).
                        setClipEnd(fileIndex.getMetaData().getClipEnd()).build());
            }
        });

        // Playback requests cancel the earlier lookup and start a new seek in PlaybackHandler.
        dispatcher.registerCallback(MessageRegistry.UP_PLAYBACK, new PlaybackHandler(this));

        // For message 101, the room id falls back to the protocol file's name when the metadata
        // has none, e.g. "/data/lesson7.dat" gives "lesson7.dat". A local login is sent first,
        // then a login response with OFFLINE_ID.
        dispatcher.registerCallback(101, new ResultCallback<UpLogin>() {
            @Override
            public void accept(UpLogin upLogin) {
                String roomId = fileIndex.getMetaData().getRoomId();
                if (TextUtils.isEmpty(roomId)) {
                    roomId = new File(fileIndex.getProtocalFile()).getName();
                }

                LiveSdkImpl.INSTANCE.log(TAG, "MSG_UP_LOGIN");
                send(MessageRegistry.DOWN_LOCAL_LOGIN, DownLocalLogin.getDefaultInstance().toBuilder()
                        .setRoomid(roomId).build());
                send(MessageRegistry.DOWN_LOGIN_RESPONSE, DownLoginResponse.getDefaultInstance()
                        .toBuilder().setSessionId(VirtualServerDataSource.OFFLINE_ID)
                        .setRoomConfig(ClassRoomConfig.getDefaultInstance()
                                .toBuilder().setGag(false).setMute(false).setState(3).setTeacherOnline(true)
                                .build())
                        .build());
            }
        });

    }

    @Override
    public void connect(Port port, final DataListener listener) {
        state = STATE_CONNECTING;
        final long start = System.currentTimeMillis();
        dispatcher.setSocketCallBack(listener);

        // Dropping an earlier attempt means only the latest connect sets fileIndex and reports the
        // connection.
        disposeQuietly(connectSubscription);
        connectSubscription = server.isRunning().flatMap(new Function<Boolean, ObservableSource<FileIndex>>() {
            @Override
            public ObservableSource<FileIndex> apply(@NonNull Boolean aBoolean) throws Exception {
                // false means indexing has finished, so the index is read directly; otherwise the
                // cached observable waits for the listener.
                if (!aBoolean) {
                    return server.observe();
                }
                return cachedFileIndex;
            }
        }).subscribe(new Consumer<FileIndex>() {
            @Override
            public void accept(@NonNull FileIndex fileIndex) throws Exception {
                // The index is stored before state 2 and onConnected, so handlers that run after
                // the connection is reported find it set.
                VirtualServerDataSource.this.fileIndex = fileIndex;
                LiveSdkImpl.INSTANCE.log(TAG, "fileindex = " + fileIndex.getAudioList().size() + " "
                        + fileIndex.getNormalList().size() + " meta = " + VirtualServerDataSource.this.fileIndex.getMetaData().toString()
                        + " time = " + (System.currentTimeMillis() - start)
                );
                state = 2;
                dispatcher.onConnected();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LiveSdkImpl.INSTANCE.log(TAG, "throwable3 = " + Log.getStackTraceString(throwable));
                reportPlayError();
            }
        });
    }

    /**
     * Called from the constructor, from connect and by PlaybackErrorHandler. It marks the source
     * idle and sends native error code 1 with a message for the user.
     */
    final void reportPlayError() {
        state = 0;
        send(MessageRegistry.NATIVE_ERROR, NativeError.getDefaultInstance().toBuilder()
                .setCode(1).setMsg("播放失败，请尝试重新下载离线文件").
                        build());
    }

    public void send(int cmd, GeneratedMessageV3 message) {
        dispatcher.sendMessage(cmd, message);
    }

    /**
     * Accepts null and already disposed handles, so callers can pass fields that were never
     * assigned.
     */
    void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Encodes each action of the seek result and passes the bytes to the dispatcher as incoming
     * data. Nothing runs until subscribed, and subscription happens on Schedulers.io().
     */
    Observable<byte[]> encodeActions(SeekResult actions) {

        // Encodes every action, not only audio blocks, and logs the question-type ones. Each inner
        // Observable.just emits at once, so flatMap keeps list order. Because doOnNext comes after
        // subscribeOn, encoding and onData both run on an io thread.
        return Observable.fromIterable(actions.actions).
                flatMap(new Function<LiveAction, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(@NonNull LiveAction action) throws Exception {
                        if (MessageRegistry.QUESTION_TYPES.contains(action.getProtocolId())) {
                            LiveSdkImpl.INSTANCE.log(TAG, "spliteAndSendLiveActions question = " + action);
                        }
                        return Observable.just(encoder.encode(action.getBasePb()));
                    }
                }).subscribeOn(Schedulers.io()).doOnNext(new Consumer<byte[]>() {
                    @Override
                    public void accept(@NonNull byte[] bytes) throws Exception {
                        dispatcher.onData(bytes);
                    }
                });
    }
}
