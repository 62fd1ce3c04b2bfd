package picker

/**
 * Callback for a date dialog, reporting the chosen year, month and day, or cancellation.
 */
interface DateDialogListener {
    fun onDateSelected(year: Int, month: Int, day: Int)
    fun onDateDialogCancelled()
}
