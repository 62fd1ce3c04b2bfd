/*
 * Sends JSON-RPC requests as authenticated POSTs over OkHttp and sorts every outcome into a
 * BraderoJsonRpcException type. The string-returning call does the transport. On each subscription
 * it reads the endpoint, client, token and gateway id from their sources, reuses or rebuilds the
 * traced call factory, and yields the raw body of a successful response. The typed call parses
 * that body as an RPC envelope, raises its error member or decodes its result member into the
 * requested class. Error-status replies are parsed too, so a server error member can be reported.
 */
package de.meldalio.smarthome.gwcomm.rpc;

import brave.http.HttpTracing;

import brave.okhttp3.TracingCallFactory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.meldalio.smarthome.gwcomm.entities.RpcCall;

import io.reactivex.Single;

import java.util.Locale;

import logging.LogHelper;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unused", "NullableProblems"})
public class BraderoJsonRpcCaller {

    // Both values are read on each subscription. A null for either fails the call as a network
    // error before any request is built.
    public interface ConnectionSource {
        String getEndpointUrl();
        OkHttpClient getClient();
    }

    // Envelope of a JSON-RPC reply; only the error and result members are read, through the static
    // accessors.
    private static class RpcResult {
        private String jsonrpc;

        private RpcError error;
        private JsonElement result;
        private int id;

        static RpcError getError(RpcResult instance) {
            return instance.error;
        }

        static JsonElement getResult(RpcResult instance) {
            return instance.result;
        }
    }

    private static class RpcError {
        private Integer code;
        private String error;
        private String error_description;

        static Integer getCode(RpcError instance) {
            return instance.code;
        }

        static String getError(RpcError instance) {
            return instance.error;
        }

        static String getErrorDescription(RpcError instance) {
            return instance.error_description;
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(BraderoJsonRpcCaller.class);
    // Full request and response bodies are written through this separate logger at debug level.
    private static final Logger SENSITIVE_LOGGER = LogHelper.getLogger(BraderoJsonRpcCaller.class);
    private static final MediaType JSON = MediaType.parse("application/json");

    private final ConnectionSource connectionSource;
    private final TokenSource tokenSource;
    private final GatewayIdSource gatewayIdSource;

    private final Gson gson = new Gson();

    // Cache of the traced factory and the client it wraps, guarded by this object's monitor inside
    // call.
    private Call.Factory currentFactory = null;
    private OkHttpClient currentClient = null;

    public BraderoJsonRpcCaller(ConnectionSource connectionSource, GatewayIdSource gatewayIdSource, TokenSource tokenSource) {
        this.connectionSource = connectionSource;
        this.gatewayIdSource = gatewayIdSource;
        this.tokenSource = tokenSource;
    }

    public <T> Single<T> call(final RpcCall rpcCall, final Class<T> resultType) {
        // Transport errors pass through unchanged; this map runs only on a successful raw body.
        return call(rpcCall).map(value -> {

            final RpcResult rpcResult;
            try {
                rpcResult = gson.fromJson(value, RpcResult.class);
            } catch (Exception e) {
                LOGGER.error("unparseable body >{}<", value);
                throw new BraderoJsonRpcException(
                    BraderoJsonRpcException.Type.INVALID_BODY,
                    "cannot parse result",
                    e
                );
            }

            // An error member on a successful response is reported as an error result. A null
            // result yields null, which Single rejects as an error.
            final RpcError error = RpcResult.getError(rpcResult);
            if (null != error) {
                throw errorResult(error);
            }
            return gson.fromJson(RpcResult.getResult(rpcResult), resultType);
        });
    }

    public Single<String> call(final RpcCall rpcCall)  {
        // The request JSON is serialised once when call is invoked, not per subscription. Every
        // resubscription sends the same body, while the endpoint and token are read fresh.
        final String body = gson.toJson(rpcCall);
        final RequestBody requestBody = RequestBody.create(body, JSON);
        return Single.create(emitter -> {
            final String endpointUrl = connectionSource.getEndpointUrl();
            final OkHttpClient okHttpClient = connectionSource.getClient();
            if (null == endpointUrl || null == okHttpClient) {
                emitter.onError(new BraderoJsonRpcException(
                    BraderoJsonRpcException.Type.NETWORK_EXCEPTION,
                    "no connection endpoints"));
                return;
            }

            // the call factory is rebuilt only when the connection source hands out another client
            final Call.Factory callFactory;
            // Checking and replacing both fields under one lock keeps a factory from being paired
            // with another client when subscriptions run on several threads. The comparison is by
            // identity, so a distinct client instance always triggers a rebuild.
            synchronized (this) {
                if (currentClient != okHttpClient) {
                    currentFactory = TracingCallFactory.create(HttpTracing.current().tracing(),
                        okHttpClient);
                    currentClient = okHttpClient;
                }
                callFactory = currentFactory;
            }

            // If the token source throws, the call stops before any request is sent, and
            // Single.create delivers that exception as the error.
            final String token = tokenSource.getCurrentToken();

            final Request.Builder requestBuilder = new Request.Builder()
                    .url(endpointUrl)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("Accept-Language", Locale.getDefault().toLanguageTag());

            // Without a gateway id the request is still sent, just without the service gateway
            // header.
            final String gatewayId = gatewayIdSource.getCurrentGatewayId();
            if (null != gatewayId) {
                requestBuilder.addHeader("BRADERO-ServiceGatewayId", gatewayId);
            }
            final Request request = requestBuilder.post(requestBody)
                .build();

            Response response;

            SENSITIVE_LOGGER.debug("RPC-Call: {}", body);

            try {
                final Call call = callFactory.newCall(request);
                response = call.execute();
            } catch (Exception e) {
                final Throwable cause = e.getCause();
                // The certificate failure is recognised only by the class-name suffix of the
                // direct cause. A cause nested deeper falls into the generic network error.
                if (cause != null && cause.getClass().getName().endsWith("UnknownCertificateException")) {
                    LOGGER.info("unknown certificate");
                    emitter.onError(new BraderoJsonRpcException(
                            BraderoJsonRpcException.Type.UNKNOWN_CERTIFICATE,
                            "unknown certificate",
                            e
                    ));
                } else {
                    LOGGER.debug("network call failed", e);
                    emitter.onError(new BraderoJsonRpcException(
                            BraderoJsonRpcException.Type.NETWORK_EXCEPTION,
                            "network call failed",
                            e
                    ));
                }
                return;
            }

            final ResponseBody responseBody = response.body();
            // The body is read fully before the status is checked, so error replies are still
            // available for parsing below.
            final String value = (null == responseBody) ? null : responseBody.string();

            SENSITIVE_LOGGER.debug("RPC-Response: {}", value);

            if (response.isSuccessful()) {
                if (null == value || value.isEmpty()) {
                    LOGGER.error("{} but request sucessful", (null == value ? "no body" : "empty body"));
                    emitter.onError(new BraderoJsonRpcException(
                            BraderoJsonRpcException.Type.EMPTY_BODY,
                            null == value ? "no body" : "empty body"));
                } else {
                    emitter.onSuccess(value);
                }
            } else {
                LOGGER.info("call failed: {}", response.code());

                // An error status with no body or an empty body ends as UNSUCCESSFUL with no
                // detail.
                if (null == value || value.isEmpty()) {
                    emitter.onError(new BraderoJsonRpcException(
                            BraderoJsonRpcException.Type.UNSUCCESSFUL,
                            "call failed"
                    ));
                    return;
                }

                // Parse failures are swallowed. A body that is not JSON, such as a plain-text 502
                // reply, leaves rpcResult null and is reported below as EMPTY_BODY with the
                // message "call unsuccessful 502".
                RpcResult rpcResult = null;
                try {
                    rpcResult = gson.fromJson(value, RpcResult.class);
                } catch (Exception ignore) {
                }

                if (null == rpcResult) {
                    LOGGER.info("call unsuccessful: >{}<", value);

                    emitter.onError(new BraderoJsonRpcException(
                            BraderoJsonRpcException.Type.EMPTY_BODY,
                            "call unsuccessful " + response.code()));
                } else {
                    final RpcError error = RpcResult.getError(rpcResult);
                    if (null == error) {
                        LOGGER.error("unsuccessful and missing error description: >{}>", value);

                        emitter.onError(new BraderoJsonRpcException(
                                BraderoJsonRpcException.Type.UNSUCCESSFUL,
                                "unsuccessful and missing error description"
                        ));

                    } else {
                        emitter.onError(errorResult(error));
                    }
                }
            }
        });
    }

    // The message joins error, description and code with spaces. Error invalid_request,
    // description "bad id" and code 400 give "invalid_request bad id 400", and any missing part
    // prints as null. The code is also kept as the detailed error code.
    private static BraderoJsonRpcException errorResult(RpcError error) {
        return new BraderoJsonRpcException(
                BraderoJsonRpcException.Type.ERROR_RESULT,
                RpcError.getError(error) + " " + RpcError.getErrorDescription(error) + " " +
                        RpcError.getCode(error),
                RpcError.getCode(error));
    }
}
