/*
 * Builds and saves the favorites folder: the given device IDs become DEVICE entries, followed by
 * the already saved favorite IDs that still resolve to a known device or scene. The merged list is
 * saved through FavoritesManager. Only after that save completes is a preference flag set so the
 * favorites module opens.
 */
package app.favorites

import app.favorites2.FavoritesManager
import app.presence.state.PresenceStateRepository
import de.meldalio.networking.beans.FolderEntry
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import app.dashboard.DashboardItem
import io.reactivex.Completable

class FavoritesFolders(
    private val favoritesManager: FavoritesManager,
    private val scenesCache: PresenceStateRepository,
    private val remoteControlCache: DeviceRegistry,
    private val preferencesProvider: PreferencesProvider
) {

    /** Persists the folder entries then marks the favorites module to be opened. */
    fun addDevicesToFavorites(deviceIds: List<String>): Completable =
        favoritesManager.saveFolderEntries(buildFavoriteEntries(deviceIds))
            .doOnComplete { setShouldOpenFavorites(true) }

    /** Merges the given device IDs with the existing favorites that are still known devices or scenes. */
    fun buildFavoriteEntries(deviceIds: List<String>): List<FolderEntry> =
        deviceIds
            .map { createFolderEntry(it, DashboardItem.ItemType.DEVICE.toString()) }
            .plus(
                favoritesManager.getFavoriteIds()
                    .filter(::isKnownId)
                    .map { createFolderEntry(it, folderTypeOf(it)) }
            )

    /**
     * Stored under "should_open_favorites_module"; if the save in addDevicesToFavorites fails,
     * this is never called with true.
     */
    fun setShouldOpenFavorites(shouldOpen: Boolean) {
        preferencesProvider.putBoolean("should_open_favorites_module", shouldOpen)
    }

    private fun createFolderEntry(itemId: String, type: String) = FolderEntry().apply {
        this.id = itemId
        this.type = favoritesManager.resolveItemType(itemId, type)
    }

    /**
     * Saved favorites whose ID is in neither the device registry nor the scene states are dropped
     * from the merged list.
     */
    private fun isKnownId(id: String): Boolean =
        remoteControlCache.getDevice(id) != null || scenesCache.getState(id) != null

    /**
     * The scene check comes first, so an ID known to both caches is typed SCENE.
     */
    private fun folderTypeOf(id: String): String =
        if (scenesCache.getState(id) != null) DashboardItem.ItemType.SCENE.toString() else DashboardItem.ItemType.DEVICE.toString()
}
