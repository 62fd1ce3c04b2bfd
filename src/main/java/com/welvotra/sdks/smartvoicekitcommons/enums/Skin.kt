/*
 * Skins carrying string values that can differ from names, as ORANGE's Djingo.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

/** Explorer skin. **/
enum class Skin(val value: String) {

    MAGENTA("Magenta"),
    MAGENTATV("MagentaTV"),
    ORANGE("Djingo")
}
