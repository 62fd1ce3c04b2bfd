/*
 * A dedicated MutableLiveData subclass that gives the camera live-streaming URL string its own
 * type to post and observe.
 */
package de.meldalio.smarthomeb2c.cameras

import androidx.lifecycle.MutableLiveData

class CameraLiveStreamingUrlUpdatedLiveData : MutableLiveData<String>()
