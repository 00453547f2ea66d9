/*
 * A Dagger factory that, on each get, builds a Retrofit client for AppCompatibilityService over a
 * fixed base address passed through ShareServiceFactory.resolve. It pulls an OkHttpClient and a
 * Gson from its providers, checks them and the environment for null, and wires the Gson into the
 * converter and the client into Retrofit. Each call creates a new Retrofit instance and service
 * object; the client and Gson are whatever the providers hand back.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.common.service.internal.model.ShareServiceFactory;
import com.fendaria.follow.appcompat.AppCompatibilityService;
import com.google.gson.Gson;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import env.Environment;

public final class ApiServiceProvider implements Factory {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Environment> environmentProvider;

    private ApiServiceProvider(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<Environment> environmentProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.environmentProvider = environmentProvider;
    }

    public static ApiServiceProvider create(AppModule appModule, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<Environment> environmentProvider) {
        return new ApiServiceProvider(appModule, okHttpClientProvider, gsonProvider, environmentProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        // All three values are fetched before the checks, so a null from any provider surfaces at
        // its matching check below, named by parameter.
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        Gson gson = this.gsonProvider.get();
        // The environment is checked for null, but the base URL below is a fixed value (or the
        // stand-in server's, when its setting is given) and is not read from it.
        Environment environment = this.environmentProvider.get();
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        // The injected Gson carries its own settings into this service's JSON handling, unlike
        // GsonConverterFactory.create() with no argument; Retrofit throws if the resolved base URL
        // does not end with a slash.
        Object api = new Retrofit.Builder().baseUrl(ShareServiceFactory.resolve("https://followapi.example/")).addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build().create(AppCompatibilityService.class);
        Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create<AppCompa\u2026AppCompatApi::class.java)");
        return (AppCompatibilityService) Preconditions.checkNotNull((AppCompatibilityService) api, "Cannot return null from a non-@Nullable @Provides method");
    }
}
