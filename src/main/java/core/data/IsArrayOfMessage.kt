/*
 * Supplies the lazily built log message for a failed array component-type check.
 */
package core.data

internal object IsArrayOfMessage : () -> String {
    override fun invoke() = "Core_DataUtils isArrayOf() : "
}
