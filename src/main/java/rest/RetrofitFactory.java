package rest;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instances of the camera cloud interfaces; they return raw response bodies,
 * so no converter is added.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build();
    }
}
