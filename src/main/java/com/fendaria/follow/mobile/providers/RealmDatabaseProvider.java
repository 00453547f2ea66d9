package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.RealmMapper;
import com.fendaria.follow.provider.TimeSource;

import javax.inject.Provider;

/**
 * Provides a RealmMapper on the injected database and time source.
 */
public final class RealmDatabaseProvider implements a.b.b_2 {
    private final AppModule module;
    private final Provider<RealmDb> realmDbProvider;
    private final Provider<TimeSource> timeSourceProvider;

    private RealmDatabaseProvider(AppModule module, Provider<RealmDb> realmDbProvider, Provider<TimeSource> timeSourceProvider) {
        this.module = module;
        this.realmDbProvider = realmDbProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    public static RealmDatabaseProvider create(AppModule appModule, Provider<RealmDb> realmDbProvider, Provider<TimeSource> timeSourceProvider) {
        return new RealmDatabaseProvider(appModule, realmDbProvider, timeSourceProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        RealmDb realmDb = this.realmDbProvider.get();
        // Whatever TimeSource is bound is used; if it is ServerClock, mapped times are device
        // time.
        TimeSource timeSource = this.timeSourceProvider.get();
        b.e.b.h.b(realmDb, "realmDb");
        b.e.b.h.b(timeSource, "timeSource");
        return (RealmMapper) a.a.c_2.a(new RealmMapper(realmDb, timeSource), (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
