package app.automation10

/**
 * Base for device wrappers; gives them a scoped translate() on strings.
 */
open class DeviceBase<T : Device2>(val device: T, private val translator: Translator) {
    /**
     * Lets a resource key be translated as translate("key", args).
     */
    fun translate(res: String, vararg formatArgs: String): String = translator.translate(res, *formatArgs)
}
