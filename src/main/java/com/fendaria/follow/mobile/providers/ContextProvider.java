package com.fendaria.follow.mobile.providers;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

/**
 * Exposes the Application as the Context, so the Context lives as long as the application rather
 * than any single screen.
 */
public final class ContextProvider implements a.b.b_2 {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    private ContextProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextProvider create(AppModule appModule, Provider<Application> applicationProvider) {
        return new ContextProvider(appModule, applicationProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        // Fails with the name "application" if no application is bound.
        b.e.b.h.b(application, "application");
        return (Context) a.a.c_2.a((Context) application, (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
