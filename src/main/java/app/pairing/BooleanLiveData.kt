/*
 * A MutableLiveData that holds only Boolean values.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData

class BooleanLiveData : MutableLiveData<Boolean>()
