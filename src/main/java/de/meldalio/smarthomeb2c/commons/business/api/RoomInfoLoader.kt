/*
 * Fetches room info for the device's default language and, when a feature flag allows it, the
 * supported thing items, then passes both to the device repository and signals that devices are
 * loaded. The item list comes from a Provider, so the retriever is only obtained when the flag is
 * on. The room named "SYSTEM" is renamed with a local string before the sync. Any failure is
 * reported and returned as a BackendException in the result pair instead of being thrown.
 */
package de.meldalio.smarthomeb2c.commons.business.api

import androidx.lifecycle.MutableLiveData
import app.command.Item
import app.devicemenu.DeviceRepository
import app.resources.StringResources
import de.meldalio.networking.NetworkingFacade
import de.meldalio.networking.beans.RoomInfo
import de.meldalio.networking.exceptions.BackendException
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.featureflags.ThingsItemsFlags
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import java.util.Locale
import javax.inject.Provider

/**
 * Loads the room info and hands it together with the supported thing items to the remote control manager
 */
class RoomInfoLoader(
        private val networkingFacade: NetworkingFacade,
        private val featureFlags: FeatureFlags,
        private val thingItemRetrieverLazy: Provider<ItemRetriever>,
        private val sentryHelper: SentryHelper,
        private val stringsHelper: StringResources,
        private val remoteControlManager: DeviceRepository,
        private val devicesLoaded: MutableLiveData<Boolean>
) {

    /**
     * Because && binds tighter than ||, the "robotvacuumcleaner" exclusion only applies to
     * "homeconnect_" items; for example, a "miele_" item of that type still passes.
     */
    private fun isSupportedItem(item: Item) =
            item.uid.startsWith("miele_")
                    || item.uid.startsWith("nuki_smartlock_")
                    || item.uid.startsWith("tcl_")
                    || item.uid.startsWith("homeconnect_") && "robotvacuumcleaner" != item.type


    /**
     * Returns (roomInfo, null) on success; on failure, roomInfo is non-null if the fetch itself
     * succeeded before a later step threw, such as the sync.
     */
    fun loadRoomInfo(): Pair<RoomInfo?, BackendException?> {
        var roomInfo: RoomInfo? = null
        return try {
            val apiLanguage = Locale.getDefault().language
            roomInfo = networkingFacade.getRoomInfo(apiLanguage)

            val masterItems = if (featureFlags.`is`(ThingsItemsFlags.ITEM_DEVICES_ENABLED)) {
                // Stream errors are reported and replaced by an empty list, so a failing retriever
                // does not fail the whole load; blockingGet blocks the calling thread until the
                // list is ready.
                thingItemRetrieverLazy.get().thingItems
                        .filter(::isSupportedItem)
                        .toList()
                        .doOnError(sentryHelper::captureException)
                        .onErrorReturnItem(emptyList())
                        .blockingGet()
            } else {
                emptyList()
            }
            for (roomItem in roomInfo.roomList) {
                // Overwrites the backend name of the "SYSTEM" room with a localized name before
                // the repository sees it.
                if ("SYSTEM" == roomItem.uuid) roomItem.setName(stringsHelper.getSystemName())
            }
            remoteControlManager.syncRoomInfo(roomInfo, masterItems)
            // postValue allows this to run off the main thread; the flag is only posted on
            // success.
            devicesLoaded.postValue(true)
            Pair(roomInfo, null)
        } catch (e: Exception) {
            val backendException = BackendException("cannot get room info", e)
            // The exception is reported and wrapped, never rethrown, so callers must check the
            // second pair element.
            sentryHelper.captureExceptionWithMessage(e, "cannot get room info")
            Pair(roomInfo, backendException)
        }
    }
}
