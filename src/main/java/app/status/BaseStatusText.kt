/*
 * Gives status-text subclasses a shared translator for key lookup with string arguments, plus
 * default-locale lowercasing used to build keys.
 */
package app.status

import app.automation10.Translator
import java.util.Locale

abstract class BaseStatusText(
    private val translator: Translator
) {
    protected fun toLower(value: String): String = value.lowercase(Locale.getDefault())

    protected fun format(key: String, vararg args: String): String = translator.translate(key, *args)

    protected fun getTranslator(): Translator = translator
}
