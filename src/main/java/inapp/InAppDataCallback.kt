package inapp

import inappmodel.InAppResult

/**
 * The interface definition for a callback to be invoked when result is available.
 */
interface InAppDataCallback {

    /**
     * The result may be null, so implementations must handle its absence.
     */
    fun onResult(data: InAppResult?)
}
