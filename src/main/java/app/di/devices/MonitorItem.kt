/*
 * Holds the observable display state of one dashboard tile, with defaults so it can be built
 * empty.
 */
package app.di.devices

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

class MonitorItem constructor(
    val dimensions: MutableLiveData<Pair<Int, Int>> = MutableLiveData(),
    var column: Int = 0,
    var status: String = "new",
    var position: Int = 0,
    var iconRes: Int = 0,
    val title: ObservableField<String> = ObservableField(),
    val selected: ObservableBoolean = ObservableBoolean(),
    val subtitle: ObservableField<String> = ObservableField()
)
