/*
 * A MutableLiveData type that publishes UrlSuccessData values to its observers.
 */
package de.meldalio.smarthomeb2c.commons.fragment

import androidx.lifecycle.MutableLiveData

class UrlSuccessLiveData : MutableLiveData<UrlSuccessData>()
