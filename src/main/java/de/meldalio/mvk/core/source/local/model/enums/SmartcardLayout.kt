/*
 * Smartcard layouts, each paired with a wire string that drops the underscores, so GENERIC_LIST
 * maps to GENERICLIST.
 */
package de.meldalio.mvk.core.source.local.model.enums

enum class SmartcardLayout(val value: String) {
    GENERIC("GENERIC"),
    GENERIC_LIST("GENERICLIST"),
    GENERIC_FULL_TEXT("GENERICFULLTEXT"),
    PARTNER("PARTNER"),
    MEDIA_PLAYER("MEDIAPLAYER"),
    IMAGE("IMAGE"),
    IMAGE_LIST("IMAGELIST");

    companion object {
        /**
         * Does a linear, case-insensitive match against value rather than the enum name. For
         * example, "genericlist" gives GENERIC_LIST, while "GENERIC_LIST" finds no match and gives
         * null.
         */
        fun valueByName(layoutName: String): SmartcardLayout? {
            for (layout in values()) {
                if (layout.value.equals(layoutName, true)) {
                    return layout
                }
            }
            return null
        }
    }
}
