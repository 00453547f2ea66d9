package com.fendaria.follow.internal.network;

import com.fendaria.follow.internal.webservice.ShareWebService;
import com.fendaria.follow.provider.TimeSource;

import d.s;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.x;

/**
 * One instance is shared for the whole object graph, so every caller reads the same clock.
 */
@Singleton
public class ServerClock implements TimeSource {
    @Inject
    public ServerClock() { }

    /**
     * Returns the current device time with no server offset applied, so values move whenever the
     * device clock is changed.
     */
    @Override
    public Date now() {
        // Local device time; the server offset is fixed at zero.
        return new Date(new Date().getTime() + 0L);
    }

    /**
     * Synchronized so concurrent callers build their service objects one at a time; each call
     * still builds a new client and a new service.
     */
    public static synchronized ShareWebService createApi(final String baseUrl) {
        s.a_2 builder =
                new s.a_2()
                        .a(baseUrl)
                        .a(d.a.a.a_2.a());
        okhttp3.a.a_2 httpLoggingInterceptor = new okhttp3.a.a_2();
        httpLoggingInterceptor.a(okhttp3.a.a_2.a_3.a);

        // The two 15-second limits are set on the client, so every request made through the
        // returned service is bound by them.
        x okHttpClient =
                new x.a_2()
                        .a(httpLoggingInterceptor)
                        .b(15L, TimeUnit.SECONDS)
                        .a(15L, TimeUnit.SECONDS)
                        .a();

        // The client must be attached before the final build call, or the builder would not use
        // these timeouts and the interceptor.
        s retrofit = builder.a(okHttpClient).a();
        return retrofit.a(ShareWebService.class);
    }
}
