package app.di.devices

import androidx.databinding.ObservableBoolean
import androidx.databinding.j_2
import androidx.lifecycle.MutableLiveData

/**
 * status defaults to "new"; reorderMonitors looks it up as a monitor id.
 */
class MonitorItem constructor(
    val dimensions: MutableLiveData<Pair<Int, Int>> = MutableLiveData(),
    var column: Int = 0,
    var status: String = "new",
    var position: Int = 0,
    val title: j_2<String> = j_2(),
    val selected: ObservableBoolean = ObservableBoolean(),
    val subtitle: j_2<String> = j_2()
)
