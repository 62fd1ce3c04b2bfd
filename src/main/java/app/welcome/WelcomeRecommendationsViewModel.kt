/*
 * Drives the welcome recommendations screen from a deep link. applyDeepLink stores comma-separated
 * config uids and a favorite flag. loadScreen must follow it: it maps those uids to registry
 * devices, then uses the devices' type texts to filter recommendations. Every result is published
 * as a copy of one LiveData state whose screenState moves from loading to content, empty, error or
 * selected. All RxJava subscriptions share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package app.welcome

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.device.item.ItemDevice
import app.favorites.FavoritesFolders
import app.favorites.RecommendationsProvider
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.event.enums.TaskType
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import org.slf4j.LoggerFactory
import recommendation.RecommendationComponentMapper

class WelcomeRecommendationsViewModel(
    private val welcomeRecommendations: RecommendationsProvider,
    private val remoteControlCache: DeviceRegistry,
    private val favoritesUpdate: FavoritesFolders,
    private val roomManager: DashboardSync,
    private val recommendationsUtils: RecommendationComponentMapper
) : ViewModel() {

    /**
     * False until applyDeepLink runs, so by default no favorites are saved.
     */
    private var isFavorite = false
    /**
     * Stays empty until applyDeepLink runs, and an empty list matches no registry device.
     */
    private var pairedDeviceTypes = emptyList<String>()

    private val state: MutableLiveData<WelcomeRecommendationsState> = MutableLiveData<WelcomeRecommendationsState>()
    private val logger = LoggerFactory.getLogger(WelcomeRecommendationsViewModel::class.java)

    private val disposables = CompositeDisposable()

    init {
        // Seeds a non-null state so that later copy calls have something to copy.
        state.setValue(WelcomeRecommendationsState(ArrayList(), "", ScreenState.LoadingState));
        requestRoomList()
    }

    private fun applyRecommendations(list: List<Recommendation>) {
        (if (list.isNotEmpty()) {
            showRecommendations(list)
        } else {
            // The list from the previous state is kept, which at first is the empty one.
            showEmptyState()
        })
    }

    private fun showEmptyState() {
        state.setValue(getCurrentState()?.copy(screenState = ScreenState.EmptyState))
    }

    private fun showRecommendations(list: List<Recommendation>) {
        state.setValue(getCurrentState()?.copy(recommendations = list, screenState = ScreenState.ContentState))
    }

    private fun getCurrentState(): WelcomeRecommendationsState? =
        state.getValue()

    private fun requestRoomList() {
        roomManager.forceSync(TaskType.GET_ROOM_LIST_NEW_PAIRED, false)
    }

    private fun saveFavorites(uids: List<String>) {
        // The save runs on the io scheduler and its outcome is only logged; the screen state is
        // not changed.
        disposables.add(favoritesUpdate.addDevicesToFavorites(uids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { logFavoriteSaved() },
                { error ->
                    logger.debug("error saving as a favorite", error)
                }
            ))
    }


    private fun logFavoriteSaved() {
        logger.debug("device saved as a favorite")
    }

    private fun findDeviceType(deviceUid: String): DeviceType? {
        // Reverse lookup that returns the first type whose appliance name equals the uid, or null
        // when none does.
        return recommendationsUtils.getApplianceNames().filter { it.value == deviceUid }.keys.firstOrNull()
    }

    private fun toDeviceTypeTexts(devices: List<DeviceModel>): List<String> {
        val list = ArrayList<String>()
        // map is used only for its side effect. ItemDevices without a matching appliance name are
        // skipped, and other devices add their own type text, in input order with duplicates kept.
        devices.map {
            if (it is ItemDevice) {
                val deviceUid = it.getDevice().type
                val deviceType = findDeviceType(deviceUid) ?: return@map
                list.add(deviceType.text)
            } else {
                list += it.type.text
            }
        }
        return list
    }

    private fun getDevicesByConfigUids(configUIds: List<String>) =
        remoteControlCache.getAllDevices().filter { it.setupConfigUid in configUIds }

    private fun readFavoriteFlag(uri: Uri) =
        (uri.getQueryParameter("favorite") ?: "0").toIntOrNull() == 1

    private fun readPairedDeviceTypes(uri: Uri) =
        (uri.getQueryParameter("paired") ?: "").split(",")

    private fun loadRecommendations(pairedDeviceTypes: List<String>) {
        // Load errors are logged and the screen switches to the error state.
        disposables.add(welcomeRecommendations.getFilteredRecommendations(pairedDeviceTypes)
            .subscribe(
                { list ->
                    applyRecommendations(list)
                },
                { t ->
                    logger.debug("error loading recommendations", t)
                    showError()
                }
            ))
    }

    fun setAssetProvider(assetProvider: (String) -> InputStream) {
        welcomeRecommendations.loadRecommendations(assetProvider)
    }

    fun showRecommendation(recommendationId: String) {
        state.setValue(getCurrentState()?.copy(recommendationToShow = recommendationId, screenState = ScreenState.SelectedState))
    }


    fun applyDeepLink(completeUrl: String) {
        val uri = Uri.parse(completeUrl)
        pairedDeviceTypes = readPairedDeviceTypes(uri)
        isFavorite = readFavoriteFlag(uri)
    }

    fun loadScreen() {
        val devices = getDevicesByConfigUids(pairedDeviceTypes)
        val devicesUids = devices.map {
            it.uuid
        }
        // Recommendations are filtered by type text, while favorites use the uuids of the same
        // devices.
        loadRecommendations(toDeviceTypeTexts(devices))
        if (isFavorite) {
            saveFavorites(devicesUids)
        }
    }

    override fun onCleared() {
        // Stops pending loads and saves so that no callback updates state after clearing.
        disposables.dispose()
        super.onCleared()
    }

    fun showError() {
        // Also used by the load error callback; the list and selected id are kept.
        state.setValue(getCurrentState()?.copy(screenState = ScreenState.ErrorState))
    }

    fun getState(): LiveData<WelcomeRecommendationsState> = state

}
