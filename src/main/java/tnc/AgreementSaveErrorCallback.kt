/*
 * Forwards save errors to the optional callback; with null, they are dropped.
 */
package tnc

internal class AgreementSaveErrorCallback(val callback: ConsentCallbacks?): (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onFailure(error)
    }

}
