/*
 * A Dagger factory that pairs the injected RealmDb with the bound TimeSource to create a
 * RealmMapper, building a new mapper on each get while the database and time source are whatever
 * the providers return.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.RealmMapper;
import com.fendaria.follow.provider.TimeSource;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class RealmDatabaseProvider implements Factory {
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
        // Both values are fetched before either check, so a null from either provider is reported
        // by its parameter name at the matching check.
        TimeSource timeSource = this.timeSourceProvider.get();
        Intrinsics.checkParameterIsNotNull(realmDb, "realmDb");
        Intrinsics.checkParameterIsNotNull(timeSource, "timeSource");
        return (RealmMapper) Preconditions.checkNotNull(new RealmMapper(realmDb, timeSource), (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
