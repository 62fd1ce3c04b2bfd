package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * The environment.
 */
enum class Environment {
    /** Telekom environment  **/
    TELEKOM,
    /** Orange environment **/
    ORANGE,
}
