/*
 * Holds the shared ON and OFF actions; toggle maps "ON" to OFF and anything else to ON.
 */
package app.lightswitch

import app.automation10.DeviceAction2

object LightSwitchActions {
    private val ON = DeviceAction2("ON")
    private val OFF = DeviceAction2("OFF")
    
    fun getOn() = ON
    
    fun getOff() = OFF

    fun toggle(action: DeviceAction2): DeviceAction2 = if (action.value == "ON") OFF else ON
}
