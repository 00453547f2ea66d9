package com.fendaria.follow.mobile.providers;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.follow.AppConfig;

import java.util.UUID;

import javax.inject.Provider;

/**
 * Builds the legal agreement presenter from the URLs and ids held in AppConfig.
 */
public final class LegalApiProvider implements a.b.b_2 {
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
        b.e.b.h.b(appConfg, "appConfg");
        // UUID.fromString throws if the OAuth client id is not a UUID string. Arguments are
        // positional, so their order must match the constructor.
        return (LegalAgreementPresenter) a.a.c_2.a(new LegalAgreementPresenter(appConfg.getLegalServicesUrl(), appConfg.getLegalAgreementsUrl(), appConfg.getOauthUrl(), UUID.fromString(appConfg.getOauthClientId()), appConfg.getSoftwareNumber(), appConfg.getVersionName(), AppModule.ConsoleRestLog.INSTANCE, appConfg.getUamCodeChallenge()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
