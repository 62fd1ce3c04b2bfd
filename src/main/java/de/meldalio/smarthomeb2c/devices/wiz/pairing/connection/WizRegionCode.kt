package de.meldalio.smarthomeb2c.devices.wiz.pairing.connection

/**
 * Possible region codes from the WiZ general devices
 */
enum class WizRegionCode(
    val regionName: String,
    val regionCode: Int
) {
    /**
     * Region numbers start at 1; nothing here maps 0 or any other number to a region.
     */
    EU(
        "eu",
        1
    ),
    US(
        "us",
        2
    ),
    CHINA(
        "china",
        3
    ),
}
