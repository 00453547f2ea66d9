/*
 * A Dagger factory that assembles an AppConfig from fixed values and the app's installed version
 * name. On each get it parses a fixed application UUID, joins base addresses with paths to form
 * the token, legal services and legal agreements URLs, reads the version name from the
 * PackageManager, and passes all eight values to AppConfig in a set order.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;

import com.fendaria.follow.AppConfig;

import java.util.UUID;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import env.Environment;

public final class AppConfigProvider implements Factory {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Environment> environmentProvider;

    private AppConfigProvider(AppModule module, Provider<Context> contextProvider, Provider<Environment> environmentProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    public static AppConfigProvider create(AppModule appModule, Provider<Context> contextProvider, Provider<Environment> environmentProvider) {
        return new AppConfigProvider(appModule, contextProvider, environmentProvider);
    }

    @Override
    public final Object get() {
        // The try exists because getPackageInfo declares a checked exception that get, as a
        // Factory method, cannot declare.
        try {
            AppModule appModule = this.module;
            Context context = this.contextProvider.get();
            Environment environment = this.environmentProvider.get();
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(environment, "environment");
            UUID fromString = UUID.fromString("00000000-0000-0000-0000-000000000000");
            Intrinsics.checkExpressionValueIsNotNull(fromString, "UUID.fromString(environment.appGUID)");
            // The two parts join with a single slash because the first ends with one and the
            // second starts without; changing either can double or drop it.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://login.example/");
            stringBuilder.append("identity/connect/token");
            String stringBuilder2 = stringBuilder.toString();
            String oauthClientId = "00000000-0000-0000-0000-000000000001";
            String mobileFollowAppSoftwareNumber = "SW10583";
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("https://followapi.example/");
            stringBuilder3.append("legalwebservices/Services/");
            String stringBuilder4 = stringBuilder3.toString();
            // The builder is replaced rather than cleared, so stringBuilder4 keeps only the
            // services URL while the agreements URL is built.
            stringBuilder3 = new StringBuilder();
            stringBuilder3.append("https://login.example/");
            stringBuilder3.append("LegalWeb/Agreements/");
            String stringBuilder5 = stringBuilder3.toString();
            // The version name is read from the installed package info for this app's own package
            // name, with flags 0.
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkExpressionValueIsNotNull(str, "context.packageManager.g\u2026ckageName, 0).versionName");
            // AppConfig takes its arguments by position: UUID, token URL, client id, code
            // challenge, software number, version name, services URL, agreements URL; reordering
            // the String ones still compiles.
            return (AppConfig) Preconditions.checkNotNull(new AppConfig(fromString, stringBuilder2, oauthClientId, "YOUR_UAM_CODE_CHALLENGE", mobileFollowAppSoftwareNumber, str, stringBuilder4, stringBuilder5), (String) "Cannot return null from a non-@Nullable @Provides method");
        } catch (Throwable thrown) {
            // The same throwable is rethrown, so callers see the original exception type rather
            // than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable passes through
        // untouched; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
