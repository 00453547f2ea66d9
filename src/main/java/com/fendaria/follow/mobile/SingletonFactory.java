package com.fendaria.follow.mobile;

/**
 * Only one factory exists, but get builds a new BulkUploadCoordinator on every call.
 */
public final class SingletonFactory implements a.b.b_2 {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new BulkUploadCoordinator();
    }
}
