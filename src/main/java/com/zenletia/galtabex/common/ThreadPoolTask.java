/*
 * Runs BackgroundTask subclasses on one shared single-thread executor instead of on their own
 * threads, so all such tasks run one after another in the order they were submitted. The first
 * constructor call creates the executor, which is kept for the life of the process.
 */
package com.zenletia.galtabex.common;

import android.content.Context;
import android.os.Handler;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.BackgroundTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPoolTask extends BackgroundTask {
    protected Context        context;

    public static volatile ExecutorService EXECUTOR;

    public ThreadPoolTask(Handler mHandler, int what, Context context) {
        super(mHandler, what);
        this.context = context;
        initExecutor();
    }

    @Override
    protected void execute(){


    }

    private void initExecutor(){
        if (EXECUTOR == null) {
            // Double-checked locking; because EXECUTOR is volatile, other threads see the fully
            // built pool.
            synchronized (ThreadPoolTask.class) {
                if (EXECUTOR == null) {
                    EXECUTOR = Executors.newFixedThreadPool(1);//创建一个单例的
                }
            }
        }
    }

    /**
     * 线程池开启子线程
     */
    @Override
    public void start(){
        // Marked active before it is submitted, so a task counts as running while it waits behind
        // others.
        synchronized (BackgroundTask.class) {
            active++;
            running.set(true);
        }
        EXECUTOR.execute(this);

        TagLogger.info(ThreadPoolTask.class.getSimpleName(), String.valueOf(context.getClass())+"                "+ EXECUTOR.toString());
    }
}
