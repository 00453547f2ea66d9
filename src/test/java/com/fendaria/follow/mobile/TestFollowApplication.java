package com.fendaria.follow.mobile;

import com.fendaria.follow.database.TestAndroidKeyStore;

/**
 * The manifest's application as Robolectric creates it for tests (it picks Test + the
 * application's name): the JVM has no AndroidKeyStore, so the in-memory one is there before the
 * app makes its database key.
 */
public class TestFollowApplication extends FollowApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate(), where the database key is made.
        TestAndroidKeyStore.install();
        super.onCreate();
    }
}
