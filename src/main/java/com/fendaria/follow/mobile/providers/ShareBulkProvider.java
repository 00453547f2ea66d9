/*
 * A Dagger factory that builds a BulkDataManager from a ShareConfig and the Context. The config
 * combines the injected ShareServiceRepository with the credentials listener taken from
 * AppModule.INSTANCE, and each get builds a new config and manager.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.bulk.BulkDataManager;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.ShareConfig;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ShareBulkProvider implements Factory {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ShareServiceRepository> shareServiceRepositoryProvider;

    private ShareBulkProvider(AppModule module, Provider<Context> contextProvider, Provider<ShareServiceRepository> shareServiceRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.shareServiceRepositoryProvider = shareServiceRepositoryProvider;
    }

    public static ShareBulkProvider create(AppModule appModule, Provider<Context> contextProvider, Provider<ShareServiceRepository> shareServiceRepositoryProvider) {
        return new ShareBulkProvider(appModule, contextProvider, shareServiceRepositoryProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        Context context = this.contextProvider.get();
        ShareServiceRepository shareServiceRepository = this.shareServiceRepositoryProvider.get();
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Both checks run before the config is built, so a null provider value fails here rather
        // than inside the builder.
        Intrinsics.checkParameterIsNotNull(shareServiceRepository, "shareServiceRepository");
        // The builder's result is held as Object and cast to ShareConfig when passed on below.
        Object build = new ShareConfig.ShareConfigBuilder().shareServiceRepository(shareServiceRepository).userCredentialsListener(AppModule.INSTANCE.getCredentialsListener()).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "ShareConfig.ShareConfigB\u2026-> }\n            .build()");
        // Constructor order is config, context, then the boolean flag set to true.
        return (BulkDataManager) Preconditions.checkNotNull(new BulkDataManager((ShareConfig) build, context, true), (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
