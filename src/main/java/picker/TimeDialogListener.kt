package picker

/**
 * Callback for a time dialog, reporting the chosen hour of day and minute, or cancellation.
 */
interface TimeDialogListener {
    fun onTimeSelected(hourOfDay: Int, minute: Int)
    fun onTimeDialogCancelled()
}
