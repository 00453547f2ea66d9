/*
 * A Dagger factory that builds a LegalAgreementPresenter from the AppConfig, handing it the legal
 * services, legal agreements and token URLs, the client UUID, software number, version name, the
 * log from AppModule.INSTANCE and the code challenge. Each get reads the config anew and creates a
 * new presenter, keeping nothing between calls.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.AppConfig;

import java.util.UUID;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class LegalApiProvider implements Factory {
    private final AppModule module;
    private final Provider<AppConfig> appConfigProvider;

    private LegalApiProvider(AppModule module, Provider<AppConfig> appConfigProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
    }

    public static LegalApiProvider create(AppModule appModule, Provider<AppConfig> appConfigProvider) {
        return new LegalApiProvider(appModule, appConfigProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        AppConfig appConfg = this.appConfigProvider.get();
        // Throws if the AppConfig provider yields null, before any getter on it runs.
        Intrinsics.checkParameterIsNotNull(appConfg, "appConfg");
        // The URLs follow the stand-in server's setting when it is given.
        // UUID.fromString throws if the OAuth client id is not a UUID string. Arguments are
        // positional, so their order must match the constructor.
        return (LegalAgreementPresenter) Preconditions.checkNotNull(new LegalAgreementPresenter(ShareServiceFactory.resolve(appConfg.getLegalServicesUrl()), ShareServiceFactory.resolve(appConfg.getLegalAgreementsUrl()), ShareServiceFactory.resolve(appConfg.getOauthUrl()), UUID.fromString(appConfg.getOauthClientId()), appConfg.getSoftwareNumber(), appConfg.getVersionName(), AppModule.INSTANCE.getLog(), appConfg.getUamCodeChallenge()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
