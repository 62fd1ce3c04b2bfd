/*
 * Receives the InAppData of an in-app when it is shown and when it is dismissed.
 */
package inapp

import inappmodel.InAppData

interface InAppListener {
    fun onInAppShown(inAppData: InAppData)

    fun onInAppDismissed(inAppData: InAppData)
}
