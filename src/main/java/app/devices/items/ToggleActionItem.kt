/*
 * Titled item with an icon, its checked state, and separate on and off actions.
 */
package app.devices.items

import app.automation10.DeviceAction2

class ToggleActionItem(
    title: String,
    public val icon: Icon,
    public val switchControlChecked: Boolean,
    public val actionOn: DeviceAction2,
    public val actionOff: DeviceAction2
) : TitledItem(title)
