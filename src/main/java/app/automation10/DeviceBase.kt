package app.automation10

/**
 * Base for device wrappers; gives them a scoped translate() on strings.
 */
open class DeviceBase<T : Device2>(val device: T, private val translator: Translator) {
    /**
     * Lets a resource key be translated as "key".translate(args).
     */
    fun String.translate(vararg formatArgs: String): String = translator.translate(this, *formatArgs)
}
