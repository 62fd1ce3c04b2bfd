package app.automation10

/**
 * Value with a display text
 */
@Suppress("unused")
class LabeledValue<T>(val text: String, val value: T)
