package picker

/**
 * Callback for an item picker dialog, reporting the choice as a Long time value, or cancellation.
 */
interface ItemDialogListener {
    fun onItemSelected(time: Long)
    fun onDialogCancelled()
}
