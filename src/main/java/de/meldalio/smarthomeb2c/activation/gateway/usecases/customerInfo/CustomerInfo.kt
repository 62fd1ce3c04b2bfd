/*
 * Customer details parsed by Gson. customerId comes from the JSON field externalCustomerId and may
 * be null.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
        val userId: String,
        val email: String,
        @SerializedName("externalCustomerId") val customerId: String?,
        val gateways: List<Gateway>
)
