package favoritesmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardItem
import app.dashboard.DeviceItemFactory
import app.dashboard.DeviceRow
import app.dashboard.SceneItem
import app.favorites2.FavoritesManager
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import javax.inject.Inject

/**
 * Dashboard favorites: whether the favorites section is on, and the favorite devices and scenes in
 * their stored order, rebuilt whenever the favorite ids, the scenes or the devices' states change.
 */
class FavoritesViewModel(
    private val favoritesManager: FavoritesManager,
    private val deviceRegistry: DeviceRegistry,
    private val deviceMapper: DeviceItemFactory,
    private val enabled: LiveData<Boolean>,
    private val iconRepository: IconRepository
) : ViewModel() {

    private val favorites = MediatorLiveData<List<DashboardItem?>?>().apply {
        addSource(favoritesManager.getFolderNames()) { ids -> value = buildItems(ids) }
        addSource(favoritesManager.getPluginStates()) { value = buildItems(favoritesManager.getFolderNames().value) }
        addSource(deviceRegistry.getRoomDevicesLiveData()) { value = buildItems(favoritesManager.getFolderNames().value) }
    }

    fun favoritesEnabled(): LiveData<Boolean> = enabled

    fun getFavorites(): LiveData<List<DashboardItem?>?> = favorites

    // A scene's id (its state's name) gives its card, shown under its state's id (the scene's name);
    // a scene with off commands (its state active) shows the card's turn-off control.
    // Ids without a known scene or device, or devices the mapper cannot show, are left out.
    private fun buildItems(ids: List<String>?): List<DashboardItem?> {
        val items = ArrayList<DashboardItem?>()
        for (id in ids.orEmpty()) {
            val scene = favoritesManager.getPluginStates().value?.get(id)
            if (scene != null) {
                items.add(SceneItem().apply { sceneId = id; title = id; subtitle = scene.id; sortOrder = iconRepository.getIconTint(scene.homeId); enabled = true; selected = scene.isActive })
                continue
            }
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
        private val favoritesEnabled: MutableLiveData<Boolean>,
        private val iconRepository: IconRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FavoritesViewModel(favoritesManager, deviceRegistry, deviceMapper, favoritesEnabled, iconRepository) as T
    }
}
