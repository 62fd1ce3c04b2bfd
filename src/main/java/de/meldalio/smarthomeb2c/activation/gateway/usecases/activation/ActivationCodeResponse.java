/*
 * Gson maps the reply for an unused activation code onto this shape. Only the code string is read
 * back. The nested partner id and name are mapped but have no getter.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import com.google.gson.annotations.SerializedName;

final class ActivationCodeResponse {

    public String getActivationCode() {
        return activationCode;
    }
    @SerializedName("activationCode")
    private String activationCode;
    @SerializedName("partner")
    private Partner partner;

    static final class Partner {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
    }
}
