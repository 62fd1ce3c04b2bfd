/*
 * Immutable picker state: value bounds, current value and the labels to display.
 */
package timepicker

data class TimePickerData(
    val minValue: Int,
    val maxValue: Int,
    val selectedValue: Int,
    val displayValues: List<String>,
)
