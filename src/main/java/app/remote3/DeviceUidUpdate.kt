/*
 * Carries a single updated device uid as an immutable value.
 */
package app.remote3

class DeviceUidUpdate(val updatedDeviceUid: String)
