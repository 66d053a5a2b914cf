/*
 * Keeps a live-data socket connection to one point from a server-supplied list of access points,
 * and serves courseware page downloads. A connect with no port fetches the point list, pings each
 * point, and sorts the points by averaged delay. It then asks the server to choose among them from
 * the measured delays and tries the resulting points in order until one connects; later reconnects
 * resume from the point after the last one that worked. Disconnect reports from every path go
 * through handleDisconnected into a 500 ms debounced stream, and notifyDisconnected forwards only
 * the last one, and only while no new connect has cleared the disconnected flag. Page paths,
 * downloads and cache checks are handed to pageStore.
 */
package com.galtabex.live.model.livedomain.datasource.download;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.galtabex.live.Env;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.Md5UtilsKt;
import com.galtabex.live.log.StorageUtils;
import com.galtabex.live.model.LiveReportManager;
import com.galtabex.live.model.PlayerListener;
import com.galtabex.live.model.ReportUploader;
import com.galtabex.live.model.api.LiveApiService;
import com.galtabex.live.model.api.RetrofitClient;
import com.galtabex.live.model.api.RequestHelper;
import com.galtabex.live.model.bean.PortList;
import com.galtabex.live.model.bean.PortSelectUpload;
import com.galtabex.live.model.codec.ParamsFactory;
import com.galtabex.live.model.socket.DataListener;
import com.galtabex.live.model.socket.ISocket;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.http.bean.ReportTypeIpPing;
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;
import com.galtabex.live.model.livedomain.datasource.port.DelayedPortSource;
import com.galtabex.live.model.proto.message.DownPPTPage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import netping.NetPing;
import netping.result.PingReply;
import netping.result.PingSummary;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public class SocketClient implements DelayedPortSource {
    public static final String SAVED_PORT_KEY = "saved_port";
    private static final String LOG_TAG = "SocketClient";
    public static final int PING_COUNT = 10;
    /**
     * Builds download paths and performs page downloads; created once in the instance initializer.
     */
    private final DownloadPPTDelegate pageStore;
    /**
     * Points in the order connection attempts will try them, filled after a fetch and walked by
     * connectFrom; cleared on reset, when there is no network, or when every attempt has failed.
     */
    List<DelayedPort> ports;
    /**
     * Current socket, replaced (the old one released first) on each fresh connect(null); connect,
     * write and connectToPort use it directly, so one must have been created before they run.
     */
    private ISocket connection;
    /**
     * Point of the last successful connection; a later connect(null) uses its index to resume at
     * the next point.
     */
    private DelayedPort connectedPort;
    /**
     * Caller's listener for the last successful connection, set only in onConnected; it stays null
     * until a connection succeeds, and handleDisconnected skips the report while it is null.
     */
    private DataListener connectCallback;
    // 连接状态：0 未连接，1 连接中，2 已连接
    private int connectState;
    /**
     * Changed only through setRetryCount; getState reports it.
     */
    private int retryCount;
    /**
     * Emitter of the debounce stream built by startPortDebounce; null until the first
     * connect(null), and handleDisconnected drops reports while it is null.
     */
    private ObservableEmitter<? super DataListener> stateSubject;

    /**
     * Guards the final state check and callback in notifyDisconnected.
     */
    private Object stateLock = new Object();
    /**
     * Set when a disconnect is queued and cleared by connect(null), so a reconnect started within
     * the 500 ms debounce window suppresses the queued callback.
     */
    private boolean disconnected = false;
    /**
     * Holds one error for a single read by takeError.
     */
    private Throwable lastError;

    {
        pageStore = new DownloadPPTDelegate(true);
        connectState = 0;
    }

    /**
     * Returns the stored error and clears it, so a second call without a new setError returns
     * null.
     */
    public Throwable takeError() {
        Throwable e = lastError;
        lastError = null;
        return e;
    }

    /**
     * Lets other code set the state; getBufferSize later corrects 2 to 0 when the socket no longer
     * reports connected.
     */
    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * Kept until takeError reads it; a later call overwrites an error that was never read.
     */
    public void setError(@Nullable Exception e) {
        lastError = e;
    }

    /**
     * 获取接入点列表、测速，再连接，此方法中不修改connectState
     */
    private void fetchPortsAndConnect(final DataListener listener) {
        StorageUtils.logStackTrace(LOG_TAG, PING_COUNT);
        fetchPortList()
                .subscribe(new Consumer<PortList>() {
                    @Override
                    public void accept(@NonNull PortList portList) throws Exception {
                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "mCurrPorts = " + portList);
                        final List<Port> ports = portList.getList();
                        // Each point is pinged PING_COUNT times using the ping value sent with the
                        // list; each point yields one averaged DelayedPort, and all of them are
                        // gathered into one list sorted by the comparator below.
                        pingAll(ports, PING_COUNT, portList.getPingMill())
                                .toSortedList(new Comparator<DelayedPort>() {
                                    @Override
                                    public int compare(DelayedPort delayedPort, DelayedPort t1) {
                                        // Ascending by averaged delay. The cast to int makes ports
                                        // within 1 ms of each other compare equal. A port whose
                                        // ping failed carries delay -1 and sorts after measured
                                        // ones.
                                        if ((delayedPort.delay < 0) != (t1.delay < 0)) {
                                            return delayedPort.delay < 0 ? 1 : -1;
                                        }
                                        return (int) (delayedPort.delay - t1.delay);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .flatMap(new Function<List<DelayedPort>, SingleSource<PortResults>>() {
                                    @Override
                                    public SingleSource<PortResults> apply(final List<DelayedPort> origin) throws
                                            Exception {
                                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "origin = " + Arrays.toString(origin
                                                .toArray()));
                                        // Sends the measured delays to the server for selection;
                                        // any failure there becomes a result with a null
                                        // selection, so the chain still proceeds with the sorted
                                        // original list.
                                        return uploadPortsForSelection(origin)
                                                .flatMap(new Function<List<DelayedPort>, SingleSource<? extends
                                                        PortResults>>() {
                                                    @Override
                                                    public SingleSource<? extends PortResults>
                                                    apply(List<DelayedPort> delayedPorts) throws Exception {
                                                        return Single.just(new PortResults(origin,
                                                                delayedPorts));
                                                    }
                                                }).onErrorReturnItem(new PortResults(origin, null));
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<PortResults>() {
                                    @Override
                                    public void accept(PortResults portResults) throws Exception {
                                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "portResults = " + portResults);
                                        // A fresh list replaces the old one; the server's
                                        // selection wins and the measured list is the fallback, so
                                        // a selection call that failed or came back empty leaves
                                        // the points sorted by delay.
                                        SocketClient.this.ports = new ArrayList<>();
                                        if (portResults.getSelected() != null && !portResults.getSelected().isEmpty()) {
                                            SocketClient.this.ports.addAll(portResults.getSelected());
                                        } else if (!portResults.getOrigin().isEmpty()) {
                                            SocketClient.this.ports.addAll(portResults.getOrigin());
                                        }
                                        if (!SocketClient.this.ports.isEmpty()) {
                                            // The original ping results are reported only when
                                            // there is a point to connect to.
                                            ReportUploader.report(new ReportTypeIpPing(portResults.getOrigin()));
                                            // Attempts start at index 0; this wrapper passes each
                                            // event to the caller's listener unchanged.
                                            connectFrom(SocketClient.this.ports, new DataListener() {

                                                private boolean connected = false;

                                                @Override
                                                public void onData(byte[] data) {
                                                    listener.onData(data);
                                                }

                                                @Override
                                                public void onConnected() {
                                                    connected = true;
                                                    listener.onConnected();
                                                }

                                                @Override
                                                public void onDisconnected() {
                                                    listener.onDisconnected();
                                                }
                                            }, 0);
                                        } else {
                                            // No usable point, so a disconnect is queued through
                                            // the debounce stream.
                                            handleDisconnected(listener);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        // Failures in pinging or in the selection chain end here
                                        // as a queued disconnect plus a dispatch-failure report.
                                        handleDisconnected(listener);
                                        LiveReportManager.Companion.getInstance().reportLiveDispatchFail(throwable.getMessage());
                                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "get port error = " + Log.getStackTraceString
                                                (throwable));
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "get connect list fail");
                        // The point list itself could not be fetched.
                        handleDisconnected(listener);
                        LiveReportManager.Companion.getInstance().reportLiveDispatchFail(throwable.getMessage());
                    }
                });
    }

    private void startPortDebounce() {
        // The emitter is stored when the stream is subscribed, and subscribe runs at the end of
        // this chain on the calling thread, so the field is set before this method returns; each
        // call builds a new stream and replaces the field.
        Observable.<DataListener>create(emitter -> {
            stateSubject = emitter;
        })
                .debounce(500L, TimeUnit.MILLISECONDS)
                .switchMap(listener -> Observable.just(listener))
                .subscribe(listener -> notifyDisconnected(listener));
    }

    @Override
    public void close() {
        // Releases the socket and queues a disconnect for the listener of the last successful
        // connection; nothing is queued if no connection ever succeeded.
        if (connection != null) {
            connection.release();
        }
        handleDisconnected(connectCallback);

    }

    /**
     * 获取接入点列表。
     */
    public Observable<PortList> fetchPortList() {

        // Wraps the callback-based schedule request; it emits the list once and completes, or
        // fails with the error code and message in the Throwable text.
        return Observable.create(new ObservableOnSubscribe<PortList>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PortList> emitter) throws Exception {
                RequestHelper.request(ParamsFactory.commonParams(),
                        new Function2<LiveApiService, Map<String, String>, Call<BaseApi<PortList>>>() {
                            @Override
                            public Call<BaseApi<PortList>> invoke(LiveApiService api, Map<String, String>
                                    params) {
                                return api.getSchedule(params);
                            }
                        }, new RetrofitClient.ResultCallback<PortList>() {
                            @Override
                            public void onSuccess(PortList result) {

                                emitter.onNext(result);
                                emitter.onComplete();


                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                emitter.onError(new Throwable("errorcode = " + errorCode + " message = " + message));
                            }
                        });
            }
        });
    }

    @Override
    public DelayedPort currentDelayedPort() {
        return connectedPort;
    }

    @Override
    public boolean isConnected() {
        // False until connect(null) has created a socket.
        if (connection != null) {
            return connection.isConnected();
        }
        return false;
    }

    public void connectToPort(Port mCurrEntry, DataListener mViewPortListener) {
        LiveSdkImpl.INSTANCE.log(LOG_TAG, "connect:" + mCurrEntry.toString());
        StorageUtils.logStackTrace(LOG_TAG, PING_COUNT);
        // The business port string is parsed as a decimal int, and a non-numeric value throws
        // NumberFormatException here.
        connection.connect(new InetSocketAddress(mCurrEntry.getIp(), Integer.parseInt(mCurrEntry.getBussinessPort())),
                mViewPortListener);


    }

    void handleDisconnected(DataListener listener) {
        LiveSdkImpl.INSTANCE.log(LOG_TAG, "onDisConnected");
        StorageUtils.logStackTrace(LOG_TAG, PING_COUNT);
        // The report is dropped when there is no debounce stream yet or no listener; otherwise the
        // client is marked disconnected and notifyDisconnected decides after the quiet period.
        if (stateSubject != null && listener != null) {
            disconnected = true;
            stateSubject.onNext(listener);
        }

    }

    @Override
    public int getBufferSize() {
        // Corrects the stored state before returning it: 2 falls back to 0 if the socket no longer
        // reports connected, and any state becomes 0 without network.
        if (connectState == 2 && !connection.isConnected()) {
            connectState = 0;
        }

        if (!StorageUtils.isNetworkAvailable()) {
            connectState = 0;
        }

        return connectState;
    }

    @Override
    public void release() {
        // Closes first so a final disconnect is queued, then completes the debounce stream; a
        // timed RxJava debounce emits its pending item on completion, so that report is delivered
        // at once instead of after 500 ms.
        close();
        if (stateSubject != null) {
            stateSubject.onComplete();
        }
    }

    @Override
    public void reset() {
        // Forgets the candidate list and the last point, so the next connect(null) fetches and
        // pings again instead of resuming.
        if (ports != null) {
            ports.clear();
        }
        this.connectedPort = null;
    }

    @Override
    public String getPageUrl(DownPPTPage item) {
        return pageStore.createDownloadPath(item);
    }

    @Override
    public void write(byte[] bytes) {
        // Without network nothing is sent, and a disconnect is queued for the current callback
        // instead.
        if (StorageUtils.isNetworkAvailable()) {
            connection.send(bytes);
        } else {
            handleDisconnected(connectCallback);
        }
    }

    @Override
    public Observable<DelayedPort> observeDelayedPorts() {
        // Pings each known point once with ping value 32; before any list exists the stream is
        // empty.
        return pingAll(ports != null ? toPortList(ports) : null, 1, 32);
    }

    @Override
    public int getState() {
        return retryCount;
    }

    public void notifyDisconnected(DataListener listener) {
        // Acts only if no connect(null) has cleared the flag since the report was queued.
        if (!disconnected) return;
        // The state is forced to 0 before the locked check, so the callback runs whenever a
        // listener is given, unless another thread changes the state in between.
        connectState = 0;
        LiveSdkImpl.INSTANCE.log(LOG_TAG, "STATE_DISCONNECTED");
        synchronized (stateLock) {
            LiveSdkImpl.INSTANCE.log(LOG_TAG, "real disconnect getConnectState() = " + getBufferSize());
            if (listener != null && getBufferSize() == 0) {
                listener.onDisconnected();
            } else {
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "callback is null or is not disconnect");
            }
        }
    }

    public DelayedPort getSavedPort() {
        // Reads the point written by saveSelectedPort from app storage; it is sent along with the
        // selection request.
        DelayedPort savedPort = StorageUtils.readJsonFile(Env.INSTANCE.getSApp(), SAVED_PORT_KEY, DelayedPort.class);
        return savedPort;
    }

    private Single<List<DelayedPort>> uploadPortsForSelection(final List<DelayedPort> delayedPorts) {
        return Observable.<PortList>create(new ObservableOnSubscribe<PortList>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PortList> emitter) throws Exception {
                // Keyed by point id; each value is the int array of raw per-ping delays that
                // pingAll kept for that point.
                Map portDelay = new HashMap<>();
                for (DelayedPort port : delayedPorts) {
                    portDelay.put(port.port.getId(), port.delays);
                }
                PortSelectUpload selectUpload = new PortSelectUpload();
                selectUpload.setScanResults(portDelay);

                String portJson = new GsonBuilder().create().toJson(selectUpload);
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "retryabletest portJson = " + portJson);
                // The request carries this JSON together with the saved point.
                RequestHelper.request(ParamsFactory.chatParams(portJson, getSavedPort()),
                        new Function2<LiveApiService, Map<String, String>, Call<BaseApi<PortList>>>() {
                            @Override
                            public Call<BaseApi<PortList>> invoke(LiveApiService api, Map<String, String>
                                    params) {
                                return api.selectTranslator(params);
                            }
                        }, new RetrofitClient.ResultCallback<PortList>() {
                            @Override
                            public void onSuccess(PortList result) {
                                LiveSdkImpl.INSTANCE.log(LOG_TAG, "retryabletest select list = " + result + " size = " + result.getList().size());
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                LiveSdkImpl.INSTANCE.log(LOG_TAG, "retryabletest error = " + message);
                                emitter.onError(new Throwable("errorcode:" + errorCode + " message:" + message));
                            }
                        });
            }
        })
                .flatMap(new Function<PortList, ObservableSource<Port>>() {
                    @Override
                    public ObservableSource<Port> apply(PortList portList) throws Exception {
                        // The server's answer is flattened into single points, keeping the
                        // server's order.
                        return Observable.fromIterable(portList.getList());
                    }
                })
                .map(new Function<Port, DelayedPort>() {
                    @Override
                    public DelayedPort apply(Port selectedPort) throws Exception {
                        // Matches a server point to its measured entry by ip and business port, so
                        // a point that was pinged keeps its delay and raw delays; a point with no
                        // match gets a new entry with delay 0.
                        for (DelayedPort item : delayedPorts) {
                            if (selectedPort.getIp().equals(item.port.getIp()) && TextUtils.equals(
                                    selectedPort.getBussinessPort(), item.port.getBussinessPort())) {
                                return item;
                            }
                        }
                        return new DelayedPort(0, selectedPort);
                    }

                })
                .toList();

    }

    @Override
    public void connect(final Port port, final DataListener listener) {
        // Without a port this is a fresh (re)connect, which starts only when the corrected state
        // is 0; with a port it retries from that point in the current list.
        if (port == null) {
            if (getBufferSize() == 0) {
                connectState = 1;
                disconnected = false;
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "STATE_CONNECTING");
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "---------------");
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "start connect");
                // The debounce stream must exist before any path below can queue a disconnect.
                startPortDebounce();

                if (connection != null) {
                    connection.release();
                }
                connection = new AndroidSocket(this, listener);
                if (StorageUtils.isNetworkAvailable()) {
                    if (ports != null && !ports.isEmpty() && connectedPort != null) {
                        // Resumes after the point that last worked: with points [A, B, C] and B
                        // connected, the index is 1 and the attempt begins at C; if every later
                        // point fails, connectFrom clears the list, so the next call fetches anew.
                        int start = indexOfPort(connectedPort.port);
                        connectFrom(ports, listener, start + 1);
                    } else {
                        fetchPortsAndConnect(listener);
                    }
                } else {
                    // Without network the cached candidates are dropped, so the next connect
                    // fetches and pings again.
                    connectedPort = null;
                    if (ports != null) {
                        ports.clear();
                    }
                    handleDisconnected(listener);
                }
            }


        } else {
            // An unknown port gives index 0, so the attempt then starts from the first point.
            int start = indexOfPort(port);
            connectFrom(ports, listener, start);
        }
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private int indexOfPort(Port port) {
        int start = 0;
        // Returns the first match by ip and business port, or 0 when none matches, which looks the
        // same as a match at the head.
        for (int i = 0; i < ports.size(); i++) {
            DelayedPort delayedPort = ports.get(i);
            if (delayedPort.port.getIp().equals(port.getIp()) && delayedPort.port.getBussinessPort().equals
                    (port.getBussinessPort())) {
                start = i;
                break;
            }
        }
        return start;
    }

    public Observable<DelayedPort> pingAll(List<Port> ports, final int pingCount, final int
            pingTimeout) {
        // Null or empty input gives a stream that completes at once with no items.
        if (ports == null || ports.isEmpty()) {
            return Observable.empty();
        }

        return Observable.fromIterable(ports)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Port, ObservableSource<DelayedPort>>() {
                    @Override
                    public ObservableSource<DelayedPort> apply(@NonNull Port port) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<DelayedPort>() {

                            @Override
                            public void subscribe(@NonNull ObservableEmitter<DelayedPort> emitter) throws Exception {
                                LiveSdkImpl.INSTANCE.log(LOG_TAG, "pingDataSize = " + pingTimeout);
                                // Each ping reply becomes one DelayedPort holding that reply's
                                // time.
                                pingPort(emitter, port, pingCount, pingTimeout);
                            }
                        })
                                .map(new Function<DelayedPort, DelayedPort>() {
                                    @Override
                                    public DelayedPort apply(@NonNull DelayedPort delayedPort)
                                            throws Exception {
                                        return delayedPort;
                                    }
                                })
                                .onErrorReturn(new Function<Throwable, DelayedPort>() {
                                    @Override
                                    public DelayedPort apply(@NonNull Throwable throwable) throws
                                            Exception {
                                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "delaytest throwable = " +
                                                throwable + " port = " + port);
                                        return new DelayedPort(-1, port);
                                    }
                                })
                                .toList()
                                .flatMap(new Function<List<DelayedPort>, SingleSource<DelayedPort>>() {
                                    @Override
                                    public SingleSource<DelayedPort> apply(@NonNull List<DelayedPort>
                                                                         delayedPorts) throws Exception {
                                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "delaytest delayedPorts size = " +
                                                delayedPorts.size());
                                        // Raw per-reply times, including any that the average
                                        // below leaves out.
                                        int[] pingDelays = new int[delayedPorts.size()];
                                        for (int i = 0; i < delayedPorts.size(); i++) {
                                            pingDelays[i] = (int) delayedPorts.get(i).delay;
                                        }
                                        float delay = 0;
                                        if (delayedPorts.size() > 3) {//去掉第一次和最后一次，取平均
                                            // With five replies of 40, 20, 22, 24 and 90 ms, the
                                            // first and last are dropped and the delay is (20 + 22
                                            // + 24) / 3 = 22; with three replies or fewer, every
                                            // sample is averaged.
                                            DelayedPort first = delayedPorts.remove(0);
                                            DelayedPort last = delayedPorts.remove(delayedPorts.size() - 1);
                                            LiveSdkImpl.INSTANCE.log(LOG_TAG, "first port = " + first + " last = " + last);

                                            for (DelayedPort port : delayedPorts) {
                                                delay += port.delay;
                                            }
                                        } else {
                                            for (DelayedPort port : delayedPorts) {
                                                delay += port.delay;
                                            }
                                        }

                                        // Divides by the count left after any trimming.
                                        delay = delay / delayedPorts.size();

                                        // The averaged entry takes its point from the first
                                        // remaining sample, since all samples in one stream share
                                        // the same point.
                                        DelayedPort okPort = new DelayedPort(delay, delayedPorts.get(0).port);
                                        okPort.delays = pingDelays;
                                        return Single.just(okPort);
                                    }
                                })
                                .toObservable();
                    }
                })
                .doOnNext(new Consumer<DelayedPort>() {
                    @Override
                    public void accept(@NonNull DelayedPort delayedPort) throws Exception {
                        LiveSdkImpl.INSTANCE.log(LOG_TAG, "ping result = " + delayedPort);
                    }
                });


    }

    private List<Port> toPortList(List<DelayedPort> delayedPorts) {
        // Keeps list order and drops the delay data.
        List<Port> pp = new ArrayList<>();
        if (!delayedPorts.isEmpty()) {
            for (DelayedPort port : delayedPorts) {
                pp.add(port.port);
            }
        }
        return pp;
    }

    final void pingPort(final ObservableEmitter<DelayedPort> emitter, final Port port, final int
            pingCount, int pingTimeout) {
        try {
            LiveSdkImpl.INSTANCE.log(LOG_TAG, "delaytest port = " + port);
            // A null point, or one without an ip or business port, is not pinged; it gets a single
            // -1 entry.
            if (port != null && !TextUtils.isEmpty(port.getIp()) && !TextUtils.isEmpty(port.getBussinessPort())) {
                NetPing
                        .forHost(port.getIp())
                        .timeoutMillis(1000)
                        .times(pingCount)
                        .start(new NetPing.Listener() {
                            private int successCount = 0;

                            @Override
                            public void onResult(PingReply result) {
                                LiveSdkImpl.INSTANCE.log(LOG_TAG, "onResult = " + result);
                                // Every reply is emitted, reachable or not, with its time.
                                if (result.isReachable()) {
                                    successCount++;
                                }
                                emitter.onNext(new DelayedPort(result.getTimeTaken(), port));
                                // Two reachable replies are enough and the stream completes early:
                                // with ten planned pings whose first two succeed, only those two
                                // samples are averaged, and the completed emitter ignores later
                                // replies.
                                if (successCount >= 2) {
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFinished(PingSummary summary) {
                                LiveSdkImpl.INSTANCE.log(LOG_TAG, "delaytest onFinished");
                                // Completes after all pings when fewer than two were reachable; a
                                // second completion after an early one has no effect.
                                emitter.onComplete();
                            }
                        }, pingTimeout);
            } else {
                emitter.onNext(new DelayedPort(-1, port));
                emitter.onComplete();
            }
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            LiveSdkImpl.INSTANCE.log(LOG_TAG, "delaytest UnknownHostException = " + e1.getMessage());
            emitter.onNext(new DelayedPort(-1, port));
            emitter.onComplete();
        }
    }

    private void connectFrom(final List<DelayedPort> ports, final DataListener listener, final int start) {
        LiveSdkImpl.INSTANCE.log(LOG_TAG, "connectList:" + start);
        // Past the end of the list or on an empty list, the shared list is cleared and a
        // disconnect is queued; three points with start 3 means all of them have been tried.
        if (ports.isEmpty() || start >= ports.size()) {
            this.ports.clear();
            handleDisconnected(listener);
            return;
        }
        final DelayedPort delayedPort = ports.get(start);
        // Start time for the connect-duration report.
        final long startTime = System.currentTimeMillis();
        connectToPort(delayedPort.port, new DataListener() {

            private boolean connected = false;

            @Override
            public void onData(byte[] data) {
                // Data goes to connectCallback, which onConnected sets to the caller's listener.
                connectCallback.onData(data);
            }

            @Override
            public void onConnected() {
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "onConnected------");
                LiveReportManager.Companion.getInstance().reportLiveConnectInfo(System.currentTimeMillis() - startTime, delayedPort.port
                        .getIp());
                // The listener becomes connectCallback before it is called, and the point is saved
                // for later selection requests and marked connected.
                SocketClient.this.connectCallback = listener;
                connected = true;
                connectedPort = delayedPort;
                saveSelectedPort(connectedPort);
                connectedPort.setConnected(true);
                connectCallback.onConnected();
            }

            @Override
            public void onDisconnected() {
                LiveSdkImpl.INSTANCE.log(LOG_TAG, "onDisconnected------");
                LiveReportManager.Companion.getInstance().reportLiveConnectFail(delayedPort.port.getIp());
                // An attempt that fails before connecting moves on to the next point; a drop after
                // connecting is only reported here and is not retried by this wrapper.
                if (!connected) {
                    connectFrom(ports, listener, start + 1);
                }
            }
        });

    }

    private void saveSelectedPort(DelayedPort delayedPort) {
        // Overwrites the single saved point in app storage as JSON.
        StorageUtils.writeJson(Env.INSTANCE.getSApp(), SAVED_PORT_KEY, delayedPort);
    }

    @Override
    public void loadPage(DownPPTPage page, PlayerListener listener) {
        pageStore.realDownload(page, listener, false);
    }

    @Override
    public boolean isCached(DownPPTPage page) {
        File file = new File(pageStore.createDownloadPath(page));
        // A page counts as cached when the file exists and its MD5 digest equals the page's
        // courseware id; a missing file is not hashed.
        return file.exists() && page.getCoursewareId().equals(Md5UtilsKt.getFileMd5Safe(file));
    }
}
