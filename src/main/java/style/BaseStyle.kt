/*
 * Common parent for styles that carry a background color as a string.
 */
package style

open class BaseStyle(
    open val backgroundColor: String
)
