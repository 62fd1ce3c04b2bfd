/*
 * Retrofit declares the activation backend calls here: fetch an unused code for a client, register
 * a gateway, list and install gateway applications, and redeem a code. Single calls emit one
 * parsed body. Completable calls only signal success or failure.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import de.meldalio.smarthomeb2c.activation.gateway.activationCode.RedeemActivationCodeRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GatewayActivationApi {

    @GET("/services/gw/activationcode/unused/{clientId}")
    Single<ActivationCodeResponse> getActivationCode(@Path("clientId") String clientId);

    @POST("/services/homebase/register/{gatewayId}")
    Completable registerGateway(@Path("gatewayId") String gatewayId);

    @GET("/services/application/{gatewayId}")
    Single<List<ApplicationStatus>> getAppInstallationStatus(@Path("gatewayId") String gatewayId);

    /**
     * The code travels in the URL path, while the request object is serialized as the JSON body.
     */
    @POST("/services/application/redeem/{activationCode}")
    Completable redeemActivationCode(@Path("activationCode") String activationCode,
                                     @Body RedeemActivationCodeRequest redeemActivationCodeRequest);

    @POST("/services/application/install")
    Single<ApplicationStatus> triggerAppInstallation(@Body TriggerInstallationBody body);
}
