/*
 * A dedicated MutableLiveData subclass that gives the camera recording URL string its own type to
 * post and observe.
 */
package de.meldalio.smarthomeb2c.cameras

import androidx.lifecycle.MutableLiveData

class CameraRecordingUrlUpdatedLiveData : MutableLiveData<String>()
