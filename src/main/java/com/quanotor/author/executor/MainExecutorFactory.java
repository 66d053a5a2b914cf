/*
 * Hands out a new main-thread executor on each getExecutor call.
 */
package com.quanotor.author.executor;

import java.util.concurrent.Executor;

class MainExecutorFactory extends BaseExecutorFactory {

    @Override
    public Executor getExecutor() {
        return new MainThreadExecutor();
    }
}
