/*
 * Serves as a TimeSource and, separately, builds Retrofit clients for ShareWebService; the two
 * share no state. createApi assembles a fresh OkHttp client with a logging interceptor and
 * 15-second read and connect timeouts, then a Retrofit instance with a Gson converter over the
 * resolved base URL.
 */
package com.fendaria.follow.internal.network;

import com.fendaria.follow.internal.webservice.ShareWebService;
import com.fendaria.follow.provider.TimeSource;

import com.fendaria.common.service.internal.model.ShareServiceFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Singleton
public class ServerClock implements TimeSource {
    @Inject
    public ServerClock() { }

    @Override
    public Date now() {
        // Local device time; the server offset is fixed at zero.
        return new Date(new Date().getTime() + 0L);
    }

    /**
     * Being static and synchronized, concurrent calls build one client at a time; nothing is
     * cached, so every call returns a new service object.
     */
    public static synchronized ShareWebService createApi(final String baseUrl) {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(ShareServiceFactory.resolve(baseUrl))
                        .addConverterFactory(GsonConverterFactory.create());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing, so requests and responses are not written
        // out.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(httpLoggingInterceptor)
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .build();

        Retrofit retrofit = builder.client(okHttpClient).build();
        return retrofit.create(ShareWebService.class);
    }
}
