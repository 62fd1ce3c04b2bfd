/*
 * Reads the customer record from the backend and pulls single fields out of it for reactive
 * callers. fetchUserId and fetchGatewayModel wrap private getters in Single.fromCallable, so the
 * blocking request in fetchCustomerInfo runs only when the Single is subscribed, and on the
 * subscribing thread. The mobile client is taken from its Lazy holder on every fetch. Each getter
 * returns an empty string when the field it looks for is missing.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.usecases.GetCustomerInfo;

import io.reactivex.Single;

public class CustomerInfoApi2 {

    private final Lazy<MobileClient> mobileClient;

    public CustomerInfoApi2(Lazy<MobileClient> mobileClient) {
        this.mobileClient = mobileClient;
    }

    public Single<String> fetchUserId() {
        return Single.fromCallable(this::getUserId);
    }

    private String getUserId() throws Exception {
        JsonObject customerInfo = fetchCustomerInfo();
        if (customerInfo != null && customerInfo.has("userId")) {
            // getAsString returns the JSON string element without its quotes, as used for the
            // gateway model.
            return customerInfo.get("userId").getAsString();
        }
        return "";
    }

    public JsonObject fetchCustomerInfo() {
        // blockingGet holds the calling thread until the use case finishes. The cast throws
        // ClassCastException if the emitted value is not a JsonObject.
        return (JsonObject) new GetCustomerInfo(mobileClient.get().getBackendRESTCaller()).invoke().blockingGet();
    }

    public Single<String> fetchGatewayModel() {
        return Single.fromCallable(this::getGatewayModel);
    }

    private String getGatewayModel() throws Exception {
        JsonObject customerInfo = fetchCustomerInfo();
        if (customerInfo.has("gateways")) {
            JsonArray gateways = customerInfo.getAsJsonArray("gateways");
            // Only the first gateway is read. An empty "gateways" array gives "".
            if (gateways.size() > 0) {
                JsonObject gateway = gateways.get(0).getAsJsonObject();
                if (gateway.has("model")) {
                    return gateway.get("model").getAsString();
                }
            }
        }
        return "";
    }
}
