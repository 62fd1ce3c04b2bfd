/*
 * Defines constant flag keys for endpoint settings, and every key starts with the "endpoint."
 * prefix.
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object EndpointFlags {
    const val ACCOUNT = "endpoint.account"
    const val BACKEND = "endpoint.backend"
    const val EVENT = "endpoint.event"
    const val RPC = "endpoint.rpc"
    const val PARTNER_ID = "endpoint.partner_id"
    const val WEBVIEW_HOSTNAME = "endpoint.webview_hostname"
}
