/*
 * Holds a gateway's id and password as an immutable value with structural equality.
 */
package gateway

data class GatewayInformation(val id: String, val password: String)
