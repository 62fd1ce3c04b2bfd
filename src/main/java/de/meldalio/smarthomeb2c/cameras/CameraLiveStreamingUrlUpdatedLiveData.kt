package de.meldalio.smarthomeb2c.cameras

import androidx.lifecycle.z_2

/**
 * Subclass with a String payload, so observers of the live streaming URL have a distinct type.
 */
class CameraLiveStreamingUrlUpdatedLiveData : z_2<String>()
