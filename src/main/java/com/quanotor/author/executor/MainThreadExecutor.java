/*
 * Runs each submitted task later on the Android main thread by posting it to a handler bound to
 * the main looper.
 */
package com.quanotor.author.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
