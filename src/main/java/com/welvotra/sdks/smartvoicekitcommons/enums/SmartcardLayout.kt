package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * Layouts of the smartcard supported by SmartVoice.
 */
enum class SmartcardLayout(val value: String) {

    /**
     * Some values drop the underscores, e.g. GENERIC_LIST maps to "GENERICLIST", so match on
     * value, not name.
     */
    GENERIC("GENERIC"),
    GENERIC_LIST("GENERICLIST"),
    GENERIC_FULL_TEXT("GENERICFULLTEXT"),
    PARTNER("PARTNER"),
    MEDIA_PLAYER("MEDIAPLAYER"),
    IMAGE("IMAGE"),
    IMAGE_LIST("IMAGELIST");

    companion object {
        /**
         * @return Return smartcard's layout from their value.
         */
        fun findByValue(layoutName: String): SmartcardLayout? {
            // The match ignores case, so "imagelist" finds IMAGE_LIST; an unknown name returns
            // null.
            for (layout in values()) {
                if (layout.value.equals(layoutName, ignoreCase = true)) {
                    return layout
                }
            }
            return null
        }
    }

}
