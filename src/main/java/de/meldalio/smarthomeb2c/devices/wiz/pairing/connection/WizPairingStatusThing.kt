/*
 * Pairs each device-side pairing outcome, success or error, with a readable name and a status
 * code.
 */
package de.meldalio.smarthomeb2c.devices.wiz.pairing.connection

enum class WizPairingStatusThing(
    val statusName: String,
    val statusCode: String
) {
    SUCCESS(
        "success",
        "BGVQU09L"
    ),
    ERROR(
        "error",
        "BGVQU0VS"
    )

}
