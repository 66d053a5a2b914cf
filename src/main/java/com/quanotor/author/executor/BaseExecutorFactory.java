package com.quanotor.author.executor;

import java.util.concurrent.Executor;

/**
 * Factory of the executor a kind of work runs on (MainExecutorFactory: the main thread).
 */
abstract class BaseExecutorFactory {

    public abstract Executor getExecutor();
}
