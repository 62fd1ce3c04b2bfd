/*
 * Declares a Retrofit API that posts an encryption-keys request and returns the reply as an RxJava
 * Single. Its factory builds the client from OkHttp with a logging interceptor, Gson for JSON
 * bodies, and the RxJava2 call adapter.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing.network

import crypto.keys.EncryptionKeysRequest
import crypto.keys.EncryptionKeysResponse
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DLinkEncryptionKeysService {
    /**
     * The connection hash goes in the access_token query parameter, and Gson serializes the
     * request body to JSON.
     */
    @Headers("Accept: application/json")
    @POST("v2/device/ble_encryption_keys")
    fun getEncryptionKeys(
        @Query("access_token") connectionHash: String,
        @Body body: EncryptionKeysRequest
    ): Single<EncryptionKeysResponse>

    companion object Factory {
        // The endpoint is the base URL that the relative path is resolved against, and Retrofit
        // rejects a base URL that does not end in a slash.
        fun create(endpoint: String): DLinkEncryptionKeysService {
            val logging = HttpLoggingInterceptor()
            // The URL carries the access token and the body carries the encryption keys
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder().addInterceptor(logging).build()
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            // Retrofit builds the implementation from the interface's annotations.
            return retrofit.create(DLinkEncryptionKeysService::class.java)
        }
    }
}
