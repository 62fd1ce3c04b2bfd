/*
 * Two-method callback that reports either completion or an error with its Throwable.
 */
package app.socket

interface Callback2 {
    fun onComplete()
    fun onError(error: Throwable)
}
