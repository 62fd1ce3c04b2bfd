/*
 * Issues authenticated REST calls to a fixed backend endpoint and turns each JSON reply into a
 * lazily run Maybe. The constructor wraps the OkHttp client once in a tracing call factory. On
 * each subscription, call fetches a bearer token, builds the request from endpoint plus path,
 * executes it synchronously and parses the body with Gson into the requested type.
 */
package de.meldalio.smarthome.gwcomm.rest;

import brave.http.HttpTracing;

import brave.okhttp3.TracingCallFactory;

import com.google.gson.Gson;

import de.meldalio.smarthome.gwcomm.rpc.TokenSource;

import io.reactivex.Maybe;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public class BackendRESTCaller {

    private static final Gson gson = new Gson();

    private final Call.Factory configuredCallFactory;
    private final TokenSource tokenSource;
    private final String endpoint;

    public BackendRESTCaller(OkHttpClient okHttpClient, TokenSource tokenSource, String endpoint) {
        // The tracing wrapper comes from the current tracing context at construction time, so
        // HttpTracing must be set up before this object is created.
        this.configuredCallFactory = TracingCallFactory.create(HttpTracing.current().tracing(), okHttpClient);
        this.tokenSource = tokenSource;
        this.endpoint = endpoint;
    }

    /**
     * Runs the request on subscription, blocking the subscribing thread, and emits one value or an
     * error. A non-2xx status, a null or empty body, or unparseable JSON each end in
     * BraderoRESTException. Exceptions from the token source or the network propagate as thrown.
     */
    public <T> Maybe<T> call(HTTPMethod method, String path, Type resultType) {
        return Maybe.create(emitter -> {

            // The token is read again on every subscription, so a resubscription picks up whatever
            // the token source returns at that moment.
            final String token = tokenSource.getCurrentToken();

            // The URL is plain concatenation: endpoint "base" and path "/x" give "base/x". Verbs
            // that OkHttp requires a body for, such as POST and PUT, get an empty body with no
            // media type. GET and DELETE get none.
            final Request request = new Request.Builder()
                    .url(endpoint + path)
                    .addHeader("Authorization", "Bearer " + token)
                    .method(method.name(), HttpMethod.requiresRequestBody(method.name())
                            ? RequestBody.create(null, new byte[0]) : null)
                    .build();

            final Call call = configuredCallFactory.newCall(request);
            final Response response = call.execute();
            if (!response.isSuccessful()) {
                // The body is never read on this path, so closing here releases the connection.
                response.close();
                emitter.onError(new BraderoRESTException("call unsuccessful " + response.code()));
                return;
            }
            final ResponseBody body = response.body();
            if (null == body) {
                emitter.onError(new BraderoRESTException("no body"));
                return;
            }
            // string() reads the whole body into memory and closes it.
            final String text = body.string();
            if (text.isEmpty()) {
                emitter.onError(new BraderoRESTException("empty body"));
                return;
            }

            try {
                // Because resultType is a reflective Type rather than a Class, generic targets
                // such as a parameterized list can be decoded.
                emitter.onSuccess(gson.fromJson(text, resultType));
            } catch (Exception e) {
                emitter.onError(new BraderoRESTException("cannot parse result", e));
            }
        });
    }
}
