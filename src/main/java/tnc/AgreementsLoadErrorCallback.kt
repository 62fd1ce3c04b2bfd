/*
 * Turns loading off, then reports the load error to the callback.
 */
package tnc

internal class AgreementsLoadErrorCallback(val callback: ConsentCallbacks): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.onLoadingChanged(false)
        callback.onLoadError(error)
    }

}
