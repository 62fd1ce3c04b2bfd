/*
 * Builds once, in the constructor, the list of OkHttp application interceptors that a connection
 * gets from getInterceptors: first the one that sets the User-Agent, then the logger at the chosen
 * level. No network interceptors are supplied.
 */
package de.meldalio.networking.connection.impl;

import com.bradero.client.ConnectionInterceptorsProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Interceptors for the smart home connections: every request carries the app's User-Agent, and
 * traffic is logged at the given level.
 */
public class SmartHomeInterceptorsProvider implements ConnectionInterceptorsProvider {

    private final List<Interceptor> interceptors;

    public SmartHomeInterceptorsProvider(HttpLoggingInterceptor.Level level, String userAgent) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(level);
        // header() replaces any User-Agent the request already has rather than adding a second
        // one.
        Interceptor userAgentInterceptor = chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build());
        // Order matters: the header is set before the logger sees the request, so logged traffic
        // shows it. Arrays.asList gives a fixed-size list, so add or remove on the returned list
        // throws.
        interceptors = Arrays.asList(userAgentInterceptor, logging);
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return Collections.emptyList();
    }
}
