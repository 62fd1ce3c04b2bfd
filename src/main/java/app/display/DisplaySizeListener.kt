package app.display

import app.screen.DisplaySize

/**
 * Implement this interface to get informed about display size changes
 * */
interface DisplaySizeListener {
    /**
     * Reports a change of display size, passing the size now in effect.
     */
    fun onDisplaySizeChanged(currentDisplaySize: DisplaySize)

    /**
     * Reports the current display size again after an update.
     */
    fun onDisplaySizeUpdated(currentDisplaySize: DisplaySize)
}
