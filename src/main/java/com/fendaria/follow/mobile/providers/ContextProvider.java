/*
 * A Dagger factory that supplies the Application itself as the Context, so the returned Context is
 * the application object and lives as long as the process.
 */
package com.fendaria.follow.mobile.providers;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ContextProvider implements Factory {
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
        // Throws if the Application provider yields null; the cast after it always succeeds, as
        // Application is a Context subclass.
        Intrinsics.checkParameterIsNotNull(application, "application");
        return (Context) Preconditions.checkNotNull((Context) application, (String) "Cannot return null from a non-@Nullable @Provides method");
    }
}
