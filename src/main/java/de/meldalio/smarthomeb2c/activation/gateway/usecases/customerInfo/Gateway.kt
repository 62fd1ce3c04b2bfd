/*
 * A gateway listed in customer info, with its ID, type and model.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

data class Gateway(
        val id: String,
        val type: String,
        val model: String
)
