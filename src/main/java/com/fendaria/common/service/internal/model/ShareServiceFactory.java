package com.fendaria.common.service.internal.model;

import com.fendaria.common.service.internal.api.ShareWebService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Share web service client of a host, one per host.
 */
public final class ShareServiceFactory {
    /**
     * System property that, when set (e.g. "http://127.0.0.1:8080"), takes the place of the scheme,
     * host and port of every server base URL, for runs against a stand-in server.
     */
    public static final String SERVER_PROPERTY = "fendaria.server";

    /**
     * Keyed by the resolved URL, so hosts that resolve alike share one client.
     */
    private static final Map<String, ShareWebService> instances = new HashMap<>();

    /**
     * Synchronized, so concurrent callers never build two clients for one URL.
     */
    public static synchronized ShareWebService instance(String hostName) {
        String baseUrl = resolve(hostName);
        ShareWebService service = instances.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ShareWebService.class);
            instances.put(baseUrl, service);
        }
        return service;
    }

    /**
     * The base URL with scheme, host and port replaced by the {@link #SERVER_PROPERTY} setting,
     * or unchanged when it is not set.
     */
    public static String resolve(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || baseUrl == null) {
            return baseUrl;
        }
        // Trailing slashes of the setting are dropped, and the path from the first slash after
        // "://" is kept. Without such a path "/" is used, since Retrofit needs base URLs ending in
        // "/".
        int hostStart = baseUrl.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : baseUrl.indexOf('/', hostStart + 3);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "/" : baseUrl.substring(pathStart));
    }
}
