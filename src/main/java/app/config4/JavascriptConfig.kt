/*
 * Immutable holder of a single JavaScript-enabled flag, with a factory for the enabled case.
 */
package app.config4

/**
 * Model that contains javascript enabled/disabled config.
 */
class JavascriptConfig(
    val isJavascriptEnabled: Boolean,
) {

    override fun toString(): String = "JavascriptConfig(isJavascriptEnabled=$isJavascriptEnabled)"

    companion object {
        @JvmStatic
        fun createEnabled(): JavascriptConfig {
            return JavascriptConfig(isJavascriptEnabled = true)
        }
    }
}
