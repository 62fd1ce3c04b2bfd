package picker

/**
 * What one number picker shows: its index range, the selected index and the label of each index.
 */
data class PickerValues(
    val minValue: Int,
    val maxValue: Int,
    val currentValue: Int,
    val displayedValues: List<String>
)
