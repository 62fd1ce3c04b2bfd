/*
 * Value type carrying the title, message and summary text; data class equality compares all three.
 */
package app.action3

internal data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence,
)
