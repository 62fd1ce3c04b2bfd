package app.pairing

import androidx.lifecycle.z_2

class BooleanLiveData : z_2<Boolean>()
