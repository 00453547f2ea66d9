/*
 * A Dagger factory that builds an ApiClient from three executors: a fixed pool sized from the CPU
 * count, a single-thread executor with an unbounded queue and a PriorityThreadFactory, and the UI
 * executor from AppModule.INSTANCE. Each get creates new pools.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.util.ApiClient;
import com.fendaria.follow.util.UiExecutor;
import com.fendaria.follow.presentation.utils.PriorityThreadFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorsProvider implements Factory {
    private final AppModule module;

    private ExecutorsProvider(AppModule module) {
        this.module = module;
    }

    public static ExecutorsProvider create(AppModule appModule) {
        return new ExecutorsProvider(appModule);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        UiExecutor appExecutors = AppModule.INSTANCE.getUiExecutor();
        // At least one thread, also on single-core devices
        Executor newFixedThreadPool = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() - 1));
        Intrinsics.checkExpressionValueIsNotNull(newFixedThreadPool, "Executors.newFixedThreadPool(processorCount - 1)");
        // Core and maximum size are both 1 and the LinkedBlockingQueue has no bound, so tasks on
        // this executor run one at a time in submission order and none is refused for lack of
        // room.
        return (ApiClient) Preconditions.checkNotNull(new ApiClient(newFixedThreadPool, new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, (BlockingQueue) new LinkedBlockingQueue(), (ThreadFactory) new PriorityThreadFactory(10)), appExecutors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
