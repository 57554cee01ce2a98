package com.melvotia.hcsj.api.network;

import com.melvotia.hcsj.api.network.converter.GsonConverterFactory;
import com.melvotia.hcsj.api.service.ApiService;

import e.x;

import h.l;
import h.o.a.e_2;

import java.util.concurrent.TimeUnit;

/**
 * Holds the single API service; every service built here shares the base URL and the converters
 * set up in createService.
 */
public class ApiManager {
    private static ApiManager instance;
    private ApiService apiService;

    private ApiManager() {
        l.b_2 builder = new l.b_2();
        builder.a("https://api.example/api/");
        builder.a(buildClient(true));
        builder.a(GsonConverterFactory.create());
        builder.a(e_2.a());
        builder.a();
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                instance = new ApiManager();
            }
        }
        return instance;
    }

    /**
     * Built once with the token-adding client, then reused on later calls.
     */
    public ApiService getApi() {
        if (apiService == null) {
            apiService = createService(ApiService.class, true);
        }
        return apiService;
    }

    private x buildClient(boolean needToken) {
        x.b_2 builder = new x.b_2();
        // Only clients built with needToken get TokenInterceptor, which adds the bearer header and
        // retries once when the server reports an expired token.
        if (needToken) {
            builder.a(new TokenInterceptor());
        }
        builder.a(100, TimeUnit.SECONDS);
        builder.b(20, TimeUnit.SECONDS);
        builder.c(20, TimeUnit.SECONDS);
        builder.b(true);
        return builder.a();
    }

    private <T> T createService(Class<T> service, boolean needToken) {
        l.b_2 builder = new l.b_2();
        builder.a("https://api.example/api/");
        builder.a(buildClient(needToken));
        builder.a(GsonConverterFactory.create());
        builder.a(e_2.a());
        return builder.a().a(service);
    }
}
