/*
 * Retrofit interface for the registration endpoint: GET register/{eupId} reads an external user
 * profile, and POST to the same path sends a profile body to create an account.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuroraRegistrationApi {

    @GET("register/{eupId}")
    Single<ExternalUserProfile> getUserProfileById(
            @Path("eupId") String eupId);

    @POST("register/{eupId}")
    Single<ExternalUserProfile.Response> createAccount(
            @Path("eupId") String eupId, @Body ExternalUserProfile.Body externalUserProfileBody);
}
