package app.camera

import androidx.lifecycle.z_2

/**
 * Holds a Boolean value for observers; adds no behaviour of its own.
 */
class BooleanLiveData : z_2<Boolean>()
