/*
 * Sends form-encoded POST requests and decodes JSON replies with Gson. The private formRequest
 * builds the body and an optional Basic header. It executes the HTTP call synchronously when
 * subscribed and retries thrown failures as the ErrorCallback decides. An unsuccessful response
 * passes only when useFailure agrees. The public overload then reads that body once and parses it
 * into the result type. It completes empty when the response was filtered out, has no body, or
 * parses to null.
 */
package de.meldalio.smarthome.gwcomm.oauth2;

import com.google.gson.Gson;

import io.reactivex.Maybe;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular-Anfragen per POST an einen Autorisierungsendpunkt.
 */
public class RemoteCaller {

    private static final Logger LOGGER = LoggerFactory.getLogger(RemoteCaller.class);

    private final Gson gson = new Gson();

    private final Call.Factory factory;

    public RemoteCaller(Call.Factory factory) {
        this.factory = factory;
    }

    public interface ErrorCallback {
        /**
         * @param retries wie oft wurde schon wiederholt
         * @param throwable warum
         * @return true, wenn noch ein Versuch sein soll, false, wenn nicht
         */
        boolean exceptionRetry(int retries, Throwable throwable);
        /**
         * @param response nicht erfolgreiche Antwort
         * @return true, wenn es weitergeht, false, wenn nicht.
         */
        boolean useFailure(Response response);
    }

    public <T> Maybe<T> formRequest(String url, String basicAuth, Map<String,String> form, ErrorCallback errorCallback, Class<T> resultType) {
        return formRequest(url, basicAuth, form, errorCallback)
                .flatMap(r -> {
                    // try-with-resources closes the body once it has been read; string() consumes
                    // it, so it cannot be read a second time.
                    try (ResponseBody body = r.body()) {
                        if (body == null) {
                            LOGGER.info("no response body");
                            return Maybe.<T>empty();
                        }
                        String bodyString = body.string();
                        // the body may carry tokens, so only its length is logged
                        LOGGER.debug("response of length {}", bodyString.length());
                        T result = gson.fromJson(bodyString, resultType);
                        // Gson yields null for an empty body string; that case becomes an empty
                        // Maybe rather than an error.
                        return result == null ? Maybe.<T>empty() : Maybe.just(result);
                    }
                });
    }

    private Maybe<Response> formRequest(String url, String basicAuth, Map<String,String> form, ErrorCallback errorCallback) {
        LOGGER.debug("creating request to {}", url);
        final FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null or empty values are left out of the form and only logged; for example, a map
            // with grant_type set and scope empty sends just grant_type.
            if (value != null && !value.isEmpty()) {
                body.add(key, value);
            } else {
                LOGGER.error("no value for {}; please set or remove", key);
            }
        }
        final Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body.build());
        if (basicAuth != null) {
            LOGGER.debug("adding basic authorization");
            // The value is appended to "Basic " unchanged, so the caller must pass it already
            // encoded.
            requestBuilder.addHeader("Authorization", "Basic " + basicAuth);
        }
        Request request = requestBuilder.build();
        // fromCallable defers the blocking execute() until subscription. Each retry resubscribes
        // and sends the request again, with the running retry count handed to exceptionRetry.
        return Maybe.fromCallable(() -> factory.newCall(request).execute())
                .retry(errorCallback::exceptionRetry)
                .filter(response -> response.isSuccessful() || errorCallback.useFailure(response));
    }

}
