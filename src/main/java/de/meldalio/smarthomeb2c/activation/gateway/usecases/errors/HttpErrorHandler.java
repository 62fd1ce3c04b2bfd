/*
 * Turns a failed HTTP call into a parsed error body. getHttpErrorResponse accepts any Throwable,
 * reads the error body of a Retrofit HttpException through getErrorBody, and parses it with one
 * shared Gson instance. Each failure path logs at debug level and returns null, so callers get
 * either a parsed response or null, and parse errors are not rethrown.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.errors;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;

public class HttpErrorHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpErrorHandler.class);
    private final Gson gson = new Gson();

    /**
     * Reads the whole body into a string. An OkHttp body can be consumed only once, and a read
     * failure is swallowed here, so it looks the same to the caller as a missing body.
     */
    private String getErrorBody(HttpException t) {
        try {
            ResponseBody response = t.response().errorBody();
            if (response != null) {
                return response.string();
            }
        } catch (IOException ignored) {
        }

        return null;
    }

    public HttpErrorResponse getHttpErrorResponse(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            LOGGER.debug("Error is not a http exception.");
            return null;
        }
        String rawError = getErrorBody((HttpException) throwable);
        if (rawError != null) {
            try {
                HttpErrorResponse response = gson.fromJson(rawError, HttpErrorResponse.class);
                LOGGER.debug("Parsed http error response successfully");
                return response;
            } catch (JsonParseException e) {
                LOGGER.debug("Error body is not a valid json error response.");
            }
        } else {
            LOGGER.debug("Error body is null.");
        }
        return null;
    }
}
