/*
 * Live data type holding a Boolean, with no added behavior.
 */
package app.camera

import androidx.lifecycle.MutableLiveData

class BooleanLiveData : MutableLiveData<Boolean>()
