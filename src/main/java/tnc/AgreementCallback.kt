/*
 * Success and error callbacks for an agreement operation.
 */
package tnc

interface AgreementCallback {

    fun onSuccess()

    fun onError(error: Throwable)


}
