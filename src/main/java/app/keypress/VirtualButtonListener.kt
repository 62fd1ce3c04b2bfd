/*
 * Callback interface notified when a virtual button is pressed.
 */
package app.keypress

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton

interface VirtualButtonListener {
    fun onVirtualButtonPressed(remoteControlVirtualButton: VirtualButton)
}
