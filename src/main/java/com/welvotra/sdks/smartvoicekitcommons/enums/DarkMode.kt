package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * Dark mode setting.
 */
enum class DarkMode {
    /** dark theme enabled   **/
    ON,
    /** dark theme disabled  **/
    OFF,
    /** dark theme by default  **/
    AUTO
}
