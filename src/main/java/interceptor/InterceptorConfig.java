package interceptor;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The OkHttp interceptors that the cloud and OAuth clients add to their HTTP clients.
 */
public interface InterceptorConfig {
    List<Interceptor> getInterceptors();

    List<Interceptor> getNetworkInterceptors();
}
