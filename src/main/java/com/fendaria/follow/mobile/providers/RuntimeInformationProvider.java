/*
 * A Dagger factory that describes the running app and device as a RuntimeInformation: the app
 * title from resources, the software number from AppConfig, a version string, the device maker and
 * model, the fixed OS name Android and the OS release from Build.
 */
package com.fendaria.follow.mobile.providers;

import android.content.Context;
import android.os.Build;

import com.fendaria.common.service.core.model.RuntimeInformation;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.R;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RuntimeInformationProvider implements Factory {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppConfig> appConfigProvider;

    private RuntimeInformationProvider(AppModule module, Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static RuntimeInformationProvider create(AppModule appModule, Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
        return new RuntimeInformationProvider(appModule, contextProvider, appConfigProvider);
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        Context context = this.contextProvider.get();
        AppConfig appConfig = this.appConfigProvider.get();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appConfig, "appConfig");
        // replace removes any -SNAPSHOT from the version, case-sensitively since ignoreCase is
        // false; 4.0.4 contains none and passes unchanged, while 4.0.4-SNAPSHOT would become
        // 4.0.4.
        return (RuntimeInformation) Preconditions.checkNotNull(new RuntimeInformation(context.getString(R.string.app_title), appConfig.getSoftwareNumber(), StringsKt.replace("4.0.4", "-SNAPSHOT", "", false), Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE), "Cannot return null from a non-@Nullable @Provides method");
    }
}
