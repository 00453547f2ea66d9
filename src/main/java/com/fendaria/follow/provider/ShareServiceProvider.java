/*
 * Dagger factory held as a single static instance. Its get method returns a new ServerClock on
 * every call, so callers receive distinct instances.
 */
package com.fendaria.follow.provider;

import dagger.internal.Factory;
import com.fendaria.follow.internal.network.ServerClock;

public final class ShareServiceProvider implements Factory {

    private static final ShareServiceProvider instance = new ShareServiceProvider();

    public static ShareServiceProvider getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ServerClock();
    }
}
