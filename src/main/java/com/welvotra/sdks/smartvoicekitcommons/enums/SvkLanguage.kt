package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * The languages that could be used by the explorer.
 */
enum class SvkLanguage(val value: String, val country: String) {
    EN("English", "us"),
    FR("French", "fr"),
    DE("German", "de"),
    /**
     * AUTO has an empty country, so callers must not build a locale from it.
     */
    AUTO("Auto", "")
}
