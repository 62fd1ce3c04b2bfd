/*
 * Callbacks through which both players report load, ready, end and error.
 */
package app.player

interface PlayerListener {
    fun onLoading()

    fun onPrepared()

    fun onCompletion()

    fun onError(error: Throwable)
}
