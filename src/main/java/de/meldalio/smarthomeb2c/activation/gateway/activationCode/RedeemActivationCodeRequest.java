/*
 * Request body for redeeming an activation code; Gson writes the single field under the JSON key
 * activationCode.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import com.google.gson.annotations.SerializedName;

public final class RedeemActivationCodeRequest {

  @SerializedName("activationCode")
  private String activationCode;

  RedeemActivationCodeRequest(String activationCode) {
    this.activationCode = activationCode;
  }
}
