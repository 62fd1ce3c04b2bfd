/*
 * Performs gateway REST requests as a proxy call through the bundle caller instead of over a
 * direct HTTP connection. The two shorter overloads pass null for the body and the headers. The
 * full form builds a request map holding the method name, path, merged headers and optional body.
 * It then maps the proxied result through a status check and an empty-body filter before decoding
 * it with Gson.
 */
package de.meldalio.smarthome.gwcomm.rest;

import com.google.gson.Gson;

import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;

import io.reactivex.Maybe;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GatewayRESTCaller {

    private final BundleCaller bundleCaller;
    private final Gson gson = new Gson();

    public GatewayRESTCaller(BundleCaller bundleCaller) {
        this.bundleCaller = bundleCaller;
    }

    public <T> Maybe<T> call(HTTPMethod method, String path, Class<T> resultType) {
      return call(method, path, resultType, null);
    }

    public <T> Maybe<T> call(HTTPMethod method, String path, Class<T> resultType, String body) {
      return call(method, path, resultType, body, null);
    }

    public <T> Maybe<T> call(HTTPMethod method, String path, Class<T> resultType, String body, Map<String, String> headers) {
        // Defaults are put first and the caller's headers are merged over them. A caller's
        // Content-Type therefore replaces the text/plain one, as the token retriever does with
        // form encoding.
        Map<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Content-Type", "text/plain; charset=UTF-8");
        requestHeaders.put("Accept", "application/json, text/plain");
        requestHeaders.put("Accept-Language", Locale.getDefault().toLanguageTag());
        if (headers != null) requestHeaders.putAll(headers);

        Map<String, Object> request = new HashMap<>();
        request.put("method", method.name());
        request.put("path", path);
        request.put("headers", requestHeaders);
        if (body != null) request.put("body", body);

        // The request is forwarded through the bundle's proxy instead of over HTTP directly. Any
        // status outside 200..299 fails with BraderoRESTException, and an empty body completes the
        // Maybe without a value.
        return bundleCaller.call("smarthome.rest", "proxy", RESTResult.class, request)
                .map(res -> {
                    // Integer division checks the status class: 204 / 100 is 2 and passes, while
                    // 199 and 301 give 1 and 3 and fail.
                    if (2 != (res.Status / 100)) {
                        throw new BraderoRESTException("Status: " + res.Status);
                    }
                    return res.Body;
                })
                .filter(body2 -> !body2.isEmpty())
                .map(value -> gson.fromJson(value, resultType));
    }

    /**
     * Gson maps by field name, so these capitalised fields match the keys of the proxy's reply.
     */
    private static class RESTResult {
        int Status;
        Map<String, String> Headers;
        String Body;
    }
}
