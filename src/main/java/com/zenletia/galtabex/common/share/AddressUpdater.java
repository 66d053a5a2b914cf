/*
 * Keeps the local address database current: it asks the server whether the stored version is the
 * latest and, if not, downloads a replacement file over the database. checkAddress throttles the
 * work with two preference values. checkAddressAsync runs syncAddressDb on an io thread and
 * reports start, success or failure to the static listener set. The running flag tells late
 * listeners and guarded callers that a sync is in progress. syncAddressDb itself blocks on network
 * calls, so it is only meant for a background thread.
 */
package com.zenletia.galtabex.common.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.common.model.bean.AddressEntity;
import com.zenletia.galtabex.common.model.bean.AddressVersion;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.lesson.db.AddressDb;
import com.zenletia.galtabex.util.AppPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Response;

public class AddressUpdater {

    public static final String CHECK_TIME_KEY = "address_check_time";
    public static final String CHECK_RESULT_KEY = "address_check_result";

    public static final int STATE_START = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILURE = 3;

    /**
     * This set is copy-on-write, so listeners may be added or removed while a notification loop
     * iterates over it. It is public and static, so every caller shares it.
     */
    public static final Set<StateListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Set true on entering syncAddressDb, and set false when it returns or when the async chain
     * reports an error. addListener and checkAddressAsync read it.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    public static boolean isRunning() {
        return running.get();
    }

    public static void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static void addListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        // A listener that registers mid-sync gets STATE_START at once so it does not miss the
        // start. It then receives the final state along with the others.
        if (isRunning()) {
            listener.onStateChanged(STATE_START);
        }
        listeners.add(listener);
    }

    // Check again if the last check failed or more than two hours have passed
    private static boolean shouldCheck() {
        boolean result = AppPrefs.getAppBoolean(CHECK_RESULT_KEY);

        if (!result) {
            return true;
        }
        long time = AppPrefs.getAppLong(CHECK_TIME_KEY);
        // Example: after a successful check stored at time T, later calls are skipped until more
        // than 7,200,000 ms have passed since T.
        return System.currentTimeMillis() - time > TimeUnit.HOURS.toMillis(2);
    }

    public static void checkAddress(Context context) {
        if (!shouldCheck()) {
            return;
        }
        // needCheck false bypasses the running guard in checkAddressAsync. saveCheckResult true
        // stores the outcome that shouldCheck reads next time.
        checkAddressAsync(context, false, true);
    }

    // Makes up to three attempts to bring the local address database up to date
    public static boolean syncAddressDb(Context context) {
        running.set(true);
        Context appContext = context.getApplicationContext();
        AddressDb db = AddressDb.getAddressDb(appContext);
        // The version is read once, and the database is closed before any download renames a new
        // file over it.
        int version = db.getVersionDao().version();
        db.close();

        boolean result = false;
        // Each pass asks the server again. A pass that hits an IOException, an unsuccessful
        // response, no data, no URL or a failed rename moves on to the next pass. The loop stops
        // early once the server reports the latest version or a rename succeeds.
        for (int i = 0; i < 3; i++) {
            Call<BaseApi<AddressEntity>> call = RequestHelper.getCommonRequest().checkAddressVersion(version);
            try {
                Response<BaseApi<AddressEntity>> response = call.execute();
                if (response.isSuccessful()) {
                    BaseApi<AddressEntity> info = response.body();
                    if (info != null && info.getData() != null) {
                        AddressEntity update = info.getData();
                        if (update.isLatestVersion()) {
                            result = true;
                            break;
                        }
                        AddressVersion versionInfo = update.getVersion();
                        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getUrl())) {
                            String url = versionInfo.getUrl();

                            try {
                                Response<ResponseBody> updateResponse = RequestHelper.getCommonRequest().getUrl(url).execute();
                                if (updateResponse.isSuccessful()) {
                                    // The body is written to a .tmp file in the databases
                                    // directory first. The live kcaddress.db is then replaced only
                                    // by a rename after the whole body has been written.
                                    File temp = appContext.getDatabasePath("kcaddress.db.tmp");
                                    Source source = updateResponse.body().source();
                                    try {
                                        BufferedSink sink = Okio.buffer(Okio.sink(temp));
                                        // The nested finally blocks close the sink and then the
                                        // source, even when writeAll throws.
                                        try {
                                            sink.writeAll(source);
                                        } finally {
                                            sink.close();
                                        }
                                    } finally {
                                        source.close();
                                    }
                                    // renameTo returns false on failure. The temp file is then
                                    // deleted, and result stays false for the next pass.
                                    result = temp.renameTo(appContext.getDatabasePath("kcaddress.db"));
                                    if (!result) {
                                        temp.delete();
                                    } else {
                                        break;
                                    }
                                }
                            } catch (IOException ee) {
                                TagLogger.error("AddressUpgradeModel", "下载地址数据库失败:" + i, ee);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                TagLogger.error("AddressUpgradeModel", "检测地址数据库失败:" + i, e);
            }
        }
        // If an unchecked exception escapes, this line is skipped; the error consumer below clears
        // the flag instead.
        running.set(false);
        return result;
    }

    @SuppressLint("CheckResult")
    public static void checkAddressAsync(Context context, boolean needCheck, final boolean saveCheckResult) {
        // Only callers that pass needCheck true are turned away while a sync runs.
        if (needCheck && isRunning()) {
            return;
        }
        Observable.fromArray(context.getApplicationContext())
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) {
                        // STATE_START is announced from the io thread inside map, while success
                        // and failure are delivered on the main thread.
                        for (StateListener listener : listeners) {
                            listener.onStateChanged(STATE_START);
                        }
                        return syncAddressDb(context);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The check time is stored even for a failed result. shouldCheck still
                        // retries on its next call, because the stored result is false.
                        if (saveCheckResult) {
                            AppPrefs.putAppLong(CHECK_TIME_KEY, System.currentTimeMillis());
                            AppPrefs.putAppBoolean(CHECK_RESULT_KEY, aBoolean);
                        }
                        int state = aBoolean ? STATE_SUCCESS : STATE_FAILURE;
                        for (StateListener listener : listeners) {
                            listener.onStateChanged(state);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Exceptions thrown in map, including those from syncAddressDb, arrive
                        // here. Nothing is saved to preferences in this case.
                        running.set(false);
                        for (StateListener listener : listeners) {
                            listener.onStateChanged(STATE_FAILURE);
                        }
                    }
                });
    }

    /**
     * Receives STATE_START, STATE_SUCCESS or STATE_FAILURE from AddressUpdater.
     */
    public interface StateListener {
        void onStateChanged(int state);
    }

}
