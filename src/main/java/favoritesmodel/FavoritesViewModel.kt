package favoritesmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardItem
import app.dashboard.DeviceItemFactory
import app.dashboard.DeviceRow
import app.favorites2.FavoritesManager
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import javax.inject.Inject

/**
 * Dashboard favorites: whether the favorites section is on, and the favorite devices in their
 * stored order, rebuilt whenever the favorite ids change.
 */
class FavoritesViewModel(
    private val favoritesManager: FavoritesManager,
    private val deviceRegistry: DeviceRegistry,
    private val deviceMapper: DeviceItemFactory,
    private val enabled: LiveData<Boolean>
) : ViewModel() {

    private val favorites = MediatorLiveData<List<DashboardItem?>?>().apply {
        addSource(favoritesManager.getFolderNames()) { ids -> value = buildItems(ids) }
    }

    fun favoritesEnabled(): LiveData<Boolean> = enabled

    fun getFavorites(): LiveData<List<DashboardItem?>?> = favorites

    // Ids without a known device, or devices the mapper cannot show, are left out.
    private fun buildItems(ids: List<String>?): List<DashboardItem?> {
        val items = ArrayList<DashboardItem?>()
        for (id in ids.orEmpty()) {
            val device = deviceRegistry.getDevice(id) ?: continue
            val deviceItem = deviceMapper.createForFavorite(device) ?: continue
            items.add(DeviceRow().apply {
                setDevice(deviceItem)
                deviceId = device.getUuid()
                title = device.getName() ?: ""
            })
        }
        return items
    }

    class Factory @Inject constructor(
        private val favoritesManager: FavoritesManager,
        private val deviceRegistry: DeviceRegistry,
        private val deviceMapper: DeviceItemFactory,
        private val favoritesEnabled: MutableLiveData<Boolean>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FavoritesViewModel(favoritesManager, deviceRegistry, deviceMapper, favoritesEnabled) as T
    }
}
