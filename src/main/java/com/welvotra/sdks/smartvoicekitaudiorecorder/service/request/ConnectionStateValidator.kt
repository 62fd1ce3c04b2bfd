/*
 * Consumes each Device from the speech client's connection-state stream and matches it case by
 * case. Active devices branch on the error their state carries, inactive ones on the device
 * status, and a third case handles an unknown state. Every branch is empty, so observing the
 * stream has no effect beyond logging its errors.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import device.ConnectionError
import device.Device
import device.DeviceState
import device.DeviceStatus
import io.reactivex.functions.Consumer

/**
 * Goes through every known state of the client; none of them triggers any action.
 */
internal object ConnectionStateValidator : Consumer<Device> {
    override fun accept(t: Device) {
        when (val state = t.state) {
            is DeviceState.Active -> when (state.error) {
                ConnectionError.None -> {}
                ConnectionError.Refused -> {}
                ConnectionError.Timeout -> {}
            }
            is DeviceState.Inactive -> when (t.status) {
                is DeviceStatus.Online -> {}
                is DeviceStatus.Busy -> {}
                is DeviceStatus.Idle -> {}
                is DeviceStatus.Error -> {}
                DeviceStatus.Offline -> {}
                DeviceStatus.Unknown -> {}
            }
            DeviceState.Unknown -> {}
        }
    }
}
