package app.deviceoption

import java.util.Locale

/**
 * Builds a ComplexOption implementation.
 */
class OptionFactory {

    companion object Factory {
        fun create(
            complexOption: String,
            objectTag: String
        ): ComplexOption {
            // The tag must equal the lowercased literal exactly; any other tag, including
            // differently cased ones, gets a PlainOption.
            return if (objectTag == "gpsTracker".lowercase(Locale.getDefault())) {
                ComplexOption.TaggedOption(complexOption)
            } else {
                ComplexOption.PlainOption(complexOption)
            }
        }
    }
}
