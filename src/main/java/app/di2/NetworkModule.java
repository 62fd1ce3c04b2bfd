package app.di2;

import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.exceptions.AuthException;

import java.io.IOException;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationClient;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.BraderoRegistrationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.UnauthorizedBraderoBackendClient;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationClient;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module of the activation back-end: the HTTP clients (one that signs requests with the
 * gateway access token, one without it), the Retrofit builders on top of them, and the APIs that
 * the activation clients build from those builders.
 */
public class NetworkModule {

    /**
     * Logs request line and response status only, so neither tokens nor bodies reach the log.
     */
    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * Each request carries the current access token as a bearer token. A 401 marks that token as
     * invalid and the request is sent once more with a fresh one.
     */
    OkHttpClient provideHttpClient(OAuth2TokenSource tokenSource, HttpLoggingInterceptor loggingInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String token = accessToken(tokenSource);
                    Response response = chain.proceed(withBearer(chain.request(), token));
                    if (response.code() != 401) {
                        return response;
                    }
                    response.close();
                    tokenSource.markTokenAsInvalid(token);
                    return chain.proceed(withBearer(chain.request(), accessToken(tokenSource)));
                })
                .addInterceptor(loggingInterceptor)
                .build();
    }

    OkHttpClient provideLoggingHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
    }

    Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient) {
        return newRetrofitBuilder(okHttpClient);
    }

    Retrofit.Builder provideLoggingRetrofitBuilder(OkHttpClient loggingHttpClient) {
        return newRetrofitBuilder(loggingHttpClient);
    }

    GatewayActivationApi provideGatewayApi(GatewayActivationClient client) {
        return client.getApi();
    }

    AuroraRegistrationApi provideAuroraApi(AuroraRegistrationClient client) {
        return client.getApi();
    }

    BraderoRegistrationApi provideRegistrationApi(UnauthorizedBraderoBackendClient client) {
        return client.getBraderoRegistrationApi();
    }

    CustomerInfoApi provideCustomerInfoApi(BraderoBackendClient client) {
        return client.getCustomerInfoApi();
    }

    /**
     * The base URL is left to each client, which sets it from its own settings before building.
     */
    private static Retrofit.Builder newRetrofitBuilder(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private static Request withBearer(Request request, String token) {
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    private static String accessToken(OAuth2TokenSource tokenSource) throws IOException {
        try {
            return tokenSource.getGatewayAccessToken();
        } catch (AuthException e) {
            throw new IOException("no access token for the back-end", e);
        }
    }
}
