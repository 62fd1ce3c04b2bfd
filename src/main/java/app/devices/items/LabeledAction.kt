/*
 * Pairs a display text with the DeviceAction2 it stands for.
 */
package app.devices.items

import app.automation10.DeviceAction2

class LabeledAction(public val text: String, public val value: DeviceAction2)
