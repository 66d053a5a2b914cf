/*
 * Runs a subclass's execute on a new thread and, unless cancelled, sends its result to a Handler
 * as a Message whose what is the code given at construction. A static count of started tasks,
 * together with the running flag, lets isIdle report whether any started task is still working.
 */
package com.zenletia.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galtabex.library.base.color.TagLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask implements Runnable {

    private static final java.lang.String TAG = BackgroundTask.class.getSimpleName();
    /**
     * Static, so one flag is shared by every task and subclass; start sets it and the end of run
     * clears it once no started task is still running.
     */
    protected static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Counts tasks that have been started but have not finished; it is read and changed only under
     * the BackgroundTask class lock.
     */
    protected static int active = 0;

    protected Object result;
    protected volatile boolean finished = false;
    protected int what;
    protected Handler handler;

    public BackgroundTask(final Handler handler, final int what) {
        this.handler = handler;
        this.what = what;
        finished = false;
    }

    public static final boolean isIdle() {
        return !running.get();
    }

    public final void cancel() {
        finished = true;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        // Prepares a Looper when the thread has none, so that execute can create Handlers on it.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            long startTime = System.currentTimeMillis();
            execute();
            long now = System.currentTimeMillis();
            TagLogger.info(TAG + "->" + getClass().getSimpleName(), "[Runner] execute mills:" + (now - startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions from execute are swallowed above, so the message still goes out with whatever
        // result holds. Calling cancel after the message is sent has no effect.
        if (handler != null && !finished) {

            Message msg = new Message();
            msg.what = what;
            msg.obj = result;
            handler.sendMessage(msg);
        }
        synchronized (BackgroundTask.class) {
            if (active > 0) {
                active--;
            }
            if (active == 0) {
                running.set(false);
            }
        }
    }

    public void start() {
        synchronized (BackgroundTask.class) {
            active++;
            running.set(true);
        }
        new Thread(this).start();
    }



}
