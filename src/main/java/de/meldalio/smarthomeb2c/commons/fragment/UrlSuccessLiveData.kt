package de.meldalio.smarthomeb2c.commons.fragment

import androidx.lifecycle.z_2

class UrlSuccessLiveData : z_2<UrlSuccessData>()
