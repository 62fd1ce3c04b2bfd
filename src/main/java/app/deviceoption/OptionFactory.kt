package app.deviceoption


/**
 * Builds a ComplexOption implementation.
 */
class OptionFactory {

    companion object Factory {
        fun create(
            complexOption: String,
            objectTag: String
        ): ComplexOption {
            // A tracker's tag, in any case, gets a TaggedOption; any other tag gets a PlainOption.
            return if (objectTag.equals("gpsTracker", ignoreCase = true)) {
                ComplexOption.TaggedOption(complexOption)
            } else {
                ComplexOption.PlainOption(complexOption)
            }
        }
    }
}
