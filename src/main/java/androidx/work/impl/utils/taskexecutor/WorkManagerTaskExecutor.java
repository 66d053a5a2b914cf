/*
 * Sends main-thread work to a Handler bound to the main Looper and background work to one
 * SerialExecutor built around the executor passed to the constructor. The main-thread Executor is
 * an adapter that forwards to postToMainThread, so both paths post the same way.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * An implementation of {@link TaskExecutor} that uses a {@link Handler} to run on the main thread
 * and an {@link Executor}.
 *
 * @RestrictTo(LIBRARY_GROUP)
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkManagerTaskExecutor implements TaskExecutor {

    /**
     * Bound to the main Looper rather than the caller's, so the object can be built on any thread
     * and still post to the main thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps postToMainThread in the Executor interface, so callers that need an Executor get the
     * Handler path.
     */
    private final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    postToMainThread(command);
                }
            };

    private final SerialExecutor serialExecutor;

    public WorkManagerTaskExecutor(@NonNull Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }

    @Override
    public void executeOnBackgroundThread(Runnable runnable) {
        // Background tasks and getBackgroundExecutor share one SerialExecutor instance.
        serialExecutor.execute(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor getBackgroundExecutor() {
        return serialExecutor;
    }
}
