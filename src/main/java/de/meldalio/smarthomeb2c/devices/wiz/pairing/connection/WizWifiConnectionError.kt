package de.meldalio.smarthomeb2c.devices.wiz.pairing.connection

/**
 * WiFi connection failures during pairing; OTHER covers every failure the three specific cases
 * don't name.
 */
enum class WizWifiConnectionError(
    val errorName: String,
    val errorCode: String
) {

    /**
     * WiZ general error status codes
     * Wrong WiFi password
     */
    WRONG_PASSWORD(
        "wrongPassword",
        "BGVXUEFT"
    ),

    /**
     * WiZ general error status codes
     * No AP found
     */
    NO_AP_FOUND(
        "noAPFound",
        "BGVOT0FQ"
    ),

    /**
     * WiZ general error status codes
     * Connection Failed
     */
    CONNECTION_FAIL(
        "connectionFail",
        "BGVGQUlM"
    ),

    /**
     * WiZ general error status codes
     * Other error
     */
    OTHER(
        "other",
        "BGVPVEhS"
    )

}
