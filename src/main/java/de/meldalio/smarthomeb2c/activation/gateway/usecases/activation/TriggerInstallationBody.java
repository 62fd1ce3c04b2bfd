/*
 * Gson serializes this request body for an application installation. It carries the gateway
 * serial, the software id, the accepted permission names, and the accepted terms and data privacy
 * documents, each wrapped as an object holding only its id.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import com.google.gson.annotations.SerializedName;

final class TriggerInstallationBody {
    /**
     * The gateway id goes out under the JSON key homebaseSerial.
     */
    @SerializedName("homebaseSerial")
    private String gatewayId;
    @SerializedName("softwareId")
    private String softwareId;
    @SerializedName("acceptedPermissions")
    private String[] acceptedPermissions;
    @SerializedName("acceptedTermsAndConditions")
    private AcceptedData acceptedTermsAndConditions;
    @SerializedName("acceptedDataPrivacy")
    private AcceptedData acceptedDataPrivacy;

    TriggerInstallationBody(String gatewayId, String appId, String[] permissions, String termsAndConditionsId, String dataPrivacyId) {
        this.gatewayId = gatewayId;
        softwareId = appId;
        acceptedPermissions = permissions;
        // Each id is wrapped so it serializes as an object with one id field rather than as a bare
        // string.
        acceptedTermsAndConditions = new AcceptedData(termsAndConditionsId);
        acceptedDataPrivacy = new AcceptedData(dataPrivacyId);
    }

    private static final class AcceptedData {
        @SerializedName("id")
        private String id;

        private AcceptedData(String id) {
            this.id = id;
        }
    }
}
