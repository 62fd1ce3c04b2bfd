/*
 * Pairs each client pairing outcome, success or error, with a readable name and a status code.
 */
package de.meldalio.smarthomeb2c.devices.wiz.pairing.connection

enum class WizPairingStatusClient(
    val statusName: String,
    val statusCode: String
) {
    SUCCESS(
        "success",
        "BlJQU09L"
    ),
    ERROR(
        "error",
        "BlJQU0VS"
    ),
}
