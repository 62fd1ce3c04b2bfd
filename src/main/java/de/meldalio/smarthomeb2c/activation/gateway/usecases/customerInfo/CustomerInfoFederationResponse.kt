/*
 * Federation status response. Its one boolean is bound to the federatedWithTbsAccount JSON field.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import com.google.gson.annotations.SerializedName

data class CustomerInfoFederationResponse(
        @SerializedName("federatedWithTbsAccount") val federatedWithTbsAccount: Boolean
)
