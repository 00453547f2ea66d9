/*
 * A single shared factory, reached through getInstance, whose get builds a new
 * BulkUploadCoordinator on every call, so no returned coordinator is shared.
 */
package com.fendaria.follow.mobile;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new BulkUploadCoordinator();
    }
}
