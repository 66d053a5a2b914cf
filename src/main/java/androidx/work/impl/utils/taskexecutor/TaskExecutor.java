package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * A common Task executor
 * @RestrictTo(LIBRARY_GROUP)
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {
    /**
     * Gets an Executor that runs on the main thread
     *
     * @return {@link Executor} that runs {@link Runnable} instances on the
     * main thread.
     */
    Executor getMainThreadExecutor();

    /**
     * Runs the {@link Runnable} instance on the main thread
     *
     * @param runnable the {@link Runnable} to run on the main thread
     */
    void postToMainThread(Runnable runnable);

    /**
     * Submits the {@link Runnable} instance to the background thread backed by a
     * {@link java.util.concurrent.Executor}.
     *
     * @param runnable the {@link Runnable} to run on the background thread
     */
    void executeOnBackgroundThread(Runnable runnable);

    /**
     * Gets an instance of {@link SerialExecutor} that runs on the background
     * thread in a serialized manner.
     *
     * @return An {@link SerialExecutor} instance.
     */
    SerialExecutor getBackgroundExecutor();
}
