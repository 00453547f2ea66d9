package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.appcompat.AppCompatibilityService;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Builds the app compatibility service on the injected client and Gson instance.
 */
public final class ApiServiceProvider implements a.b.b_2 {
    private final AppModule module;
    private final Provider<okhttp3.x> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<b.a_2> environmentProvider;

    private ApiServiceProvider(AppModule module, Provider<okhttp3.x> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<b.a_2> environmentProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.environmentProvider = environmentProvider;
    }

    public static ApiServiceProvider create(AppModule appModule, Provider<okhttp3.x> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<b.a_2> environmentProvider) {
        return new ApiServiceProvider(appModule, okHttpClientProvider, gsonProvider, environmentProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        okhttp3.x okHttpClient = this.okHttpClientProvider.get();
        Gson gson = this.gsonProvider.get();
        // The environment is checked for null, but the base URL below is a fixed value and is not
        // read from it.
        b.a_2 environment = this.environmentProvider.get();
        b.e.b.h.b(okHttpClient, "okHttpClient");
        b.e.b.h.b(gson, "gson");
        b.e.b.h.b(environment, "environment");
        // The base URL ends with "/"; relative endpoint paths are resolved against it.
        Object api = new d.s.a_2().a("https://followapi.example/").a(d.a.a.a_2.a(gson)).a(okHttpClient).a().a(AppCompatibilityService.class);
        // Fails with this message if the created service is null.
        b.e.b.h.a(api, "retrofit.create<AppCompa\u2026AppCompatApi::class.java)");
        return (AppCompatibilityService) a.a.c_2.a((AppCompatibilityService) api, "Cannot return null from a non-@Nullable @Provides method");
    }
}
