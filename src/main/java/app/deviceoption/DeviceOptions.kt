package app.deviceoption

import choice.ChoiceItem
import app.chart.scale.ScaleConfig
import java.util.regex.Pattern

/**
 * Turns an option of the form "<digits>, <letters>" into "<letters>, <digits>"; any other option is returned unchanged.
 */
internal fun reorder(originalOption: String): String {
    // At least one whitespace character must follow the comma, so "12,Home" is left unchanged.
    val matcher = Pattern.compile("^([0-9]+),(\\s)+([a-zA-Z]+)$").matcher(originalOption)
    val field1: String?
    val field2: String?
    if (matcher.find()) {
        field1 = matcher.group(3)
        field2 = matcher.group(1)
    } else {
        field1 = null
        field2 = null
    }
    // For example "12, Home" returns "Home, 12".
    return if (field1 != null && field2 != null) "$field1, $field2" else originalOption
}

/**
 * Returns a copy of a ScaleConfig object with new values for its fields.
 */
fun ScaleConfig.withFields(
    iconId: Int = this.decimals,
    text: String = this.type,
    option: String = this.key,
    isSelected: Boolean = this.isEnabled
): ScaleConfig {
    return ScaleConfig(iconId, text, option, isSelected)
}

/**
 * Returns a copy of a ChoiceItem object with new values for its fields.
 */
internal fun <T> ChoiceItem<T>.copyWith(
    iconId: Int = this.iconId,
    text: String = this.text,
    option: T = this.option,
    isSelected: Boolean = this.isSelected
): ChoiceItem<T> {
    return ChoiceItem(iconId, text, option, isSelected)
}


/**
 * Returns the part of the option before the first comma.
 */
internal fun ChoiceItem<String>.extractValue(): String {
    // Throws when the option has no comma, because indexOf returns -1; callers check containsComma
    // first.
    return option.substring(0, option.indexOf(","))
}

internal fun ChoiceItem<String>.containsComma() = option.contains(",")

/**
 * Returns the trimmed part of the option after the first comma.
 */
internal fun ChoiceItem<String>.extractLabel(): String {
    // With no comma, indexOf gives -1 and the whole trimmed option is returned.
    return option.substring(option.indexOf(",") + 1).trim()
}
