package de.meldalio.smarthome.android.data.remotecontrol.lifx

/** The clean-cycle device model (type LIFX_CLEAN, with its duration) under the name its callers import. */
typealias LifxClean = app.device.lifx.LifxCleanDevice
