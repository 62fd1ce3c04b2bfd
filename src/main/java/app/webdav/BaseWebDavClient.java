/*
 * Base for WebDAV clients that runs each request on a newly built OkHttpClient. For every call,
 * execute reads the current credentials from the PairRepository. It adds an auth network
 * interceptor built from the key and value, then adds every registered app interceptor and network
 * interceptor. Since the client is rebuilt per request, changed credentials and new interceptors
 * apply to the next call. Subclasses register interceptors by id through the package-private add
 * methods.
 */
package app.webdav;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception.WebDavCloudStorageException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception.WebDavNotAuthenticatedException;

import java.io.IOException;

import app.network.interceptors.InterceptorRegistry;
import app.pairs.KeyValuePair;
import app.pairs.PairRepository;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseWebDavClient {

    private final InterceptorRegistry appInterceptors = new InterceptorRegistry();
    private final InterceptorRegistry networkInterceptors = new InterceptorRegistry();
    final PairRepository credentialsStore;

    BaseWebDavClient(PairRepository credentialsStore) {
        this.credentialsStore = credentialsStore;
    }

    private OkHttpClient buildClient() throws WebDavCloudStorageException {
        KeyValuePair credentials = credentialsStore.getView();
        // With no credentials set, every request fails with WebDavNotAuthenticatedException before
        // any network access.
        if (credentials == null) {
            throw new WebDavNotAuthenticatedException();
        }

        OkHttpClientBuilder builder = new OkHttpClientBuilder();
        // The auth interceptor is added before the registered network interceptors, so it comes
        // first in OkHttp's network chain.
        builder.addNetworkInterceptor(
                new app.webdav2.AuthInterceptor(
                        credentials.getKey(), credentials.getValue()));
        for (Interceptor interceptor : appInterceptors.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : networkInterceptors.getInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        return builder.build();
    }

    void addInterceptor(String interceptorId, Interceptor value) {
        appInterceptors.addInterceptor(interceptorId, value);
    }

    void addNetworkInterceptor(String interceptorId, Interceptor value) {
        networkInterceptors.addInterceptor(interceptorId, value);
    }

    Response execute(Request request) throws WebDavCloudStorageException {
        try {
            OkHttpClient httpClient = buildClient();
            Call call = httpClient.newCall(request);
            return call.execute();
        } catch (IOException ioEx) {
            // Network failures from executing the call reach callers as
            // WebDavCloudStorageException with the IOException as cause.
            throw new WebDavCloudStorageException(ioEx);
        }
    }
}
