/*
 * Wraps OkHttp's HttpLoggingInterceptor so that request and response log lines go through
 * Utilities.log, tagged with this class's simple name. setLevel picks how much is logged, and
 * intercept passes each call to the wrapped interceptor.
 */
package com.normevo.commodorec.dao.api.retrofit;

import com.normevo.commodorec.utils.Utilities;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the club server's requests and replies at the chosen level, through the app's log.
 */
public class Http3LoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final HttpLoggingInterceptor interceptor =
            new HttpLoggingInterceptor(message -> Utilities.log(Http3LoggingInterceptor.class.getSimpleName(), message));

    public Http3LoggingInterceptor setLevel(Level level) {
        // The mapping works only because each Level constant has the same name as an OkHttp level,
        // so valueOf(name()) turns BODY into BODY. Renaming a constant here would make valueOf
        // throw IllegalArgumentException.
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
