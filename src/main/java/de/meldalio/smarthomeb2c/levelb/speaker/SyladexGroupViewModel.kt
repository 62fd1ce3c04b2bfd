/*
 * Lists the speakers that can join a group led by a given master speaker, under room headers, and
 * sends the chosen members to the device API. observeGroup stores the master and the filter and
 * registers a permanent observer on the devices-loaded LiveData. Each true value rebuilds items
 * from the repository's rooms and sets loaded to true. Callers may flip isInCurrentGroup on
 * entries. applyGroup then sends the flagged uuids, and its subscription lives in disposables
 * until onCleared.
 */
package de.meldalio.smarthomeb2c.levelb.speaker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.devicemenu.DeviceRepository
import app.resources.DrawableIds
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.LoggerFactory

class SyladexGroupViewModel(
    private val remoteControlManager: DeviceRepository,
    private val homeDeviceManager: DeviceApi,
    private val rxUtils: RxUtils,
    private var areDevicesLoaded: LiveData<Boolean>
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(SyladexGroupViewModel::class.java)

    private lateinit var groupMaster: Syladex

    private lateinit var predicate: (Syladex) -> Boolean

    /**
     * Refilled in place on each rebuild, so a reference to this list stays valid; the order is one
     * header per room followed by that room's speakers.
     */
    val items: ArrayList<SyladexGroupListItem> = ArrayList()

    private val disposables = CompositeDisposable()

    /**
     * Type 0 rows carry only roomName; type 1 rows carry deviceModel, imageResource and the
     * grouped flag.
     */
    data class SyladexGroupListItem(
        val type: Int,
        val roomName: String?,
        val deviceModel: Syladex?,
        val imageResource: Int?,
        var isInCurrentGroup: Boolean = false
    )

    /**
     * Set to true after every rebuild and never set to false here, so it signals that items has
     * data, not a change.
     */
    val loaded = MutableLiveData<Boolean>()

    private lateinit var observer: Observer<Boolean>

    /**
     * Must be called before applyGroup, since groupMaster and predicate are lateinit and are only
     * set here.
     */
    fun observeGroup(groupMaster: Syladex, isGroupedProvider: IsGroupedProvider, predicate: (Syladex) -> Boolean) {
        this.groupMaster = groupMaster
        this.predicate = predicate
        // Dropping the previous observer keeps a second observeGroup call from leaving two
        // rebuilds running with different providers.
        if (::observer.isInitialized) {
            areDevicesLoaded.removeObserver(observer)
        }
        this.observer = Observer<Boolean> {
            onGroupedChanged(isGroupedProvider, it)
        }
        // observeForever has no lifecycle owner, so the observer stays registered until a later
        // observeGroup or onCleared removes it.
        areDevicesLoaded.observeForever(observer)
    }

    override fun onCleared() {
        // The observer is only removed if observeGroup set it.
        disposables.dispose()
        if (::observer.isInitialized) {
            areDevicesLoaded.removeObserver(observer)
        }
    }

    private fun onGroupedChanged(isGroupedProvider: IsGroupedProvider, devicesLoaded: Boolean) {
        // A false value leaves items and loaded as they were.
        if (devicesLoaded) {
            rebuildItems(isGroupedProvider)
        }
    }

    private fun rebuildItems(isGroupedProvider: IsGroupedProvider) {
        // Building into a local list means items changes in one step, after every room has been
        // walked.
        val itm = ArrayList<SyladexGroupListItem>()
        for (room in remoteControlManager.folders) {
            // A room gets a header only when its first qualifying speaker appears. For example, a
            // room holding just the master and a non-speaker device adds no rows at all.
            var roomArrayFilled = false
            for (deviceGroup in room.devices) {
                val sorted = deviceGroup.sortedDevices
                if (sorted.isEmpty()) {
                    continue
                }
                for (device in sorted) {
                    // The master is left out, so it is never offered as a member of its own group.
                    if (device.uuid == groupMaster.uuid || device.type != DeviceType.SYLADEX_DEVICE) {
                        continue
                    }
                    // The cast relies on the type check above; any SYLADEX_DEVICE here must be a
                    // Syladex.
                    val syladex: Syladex = device as Syladex
                    // Speakers without a group type cannot take part and are skipped before the
                    // predicate is asked.
                    if (syladex.groupType == null) {
                        continue
                    }
                    if (!predicate.invoke(syladex)) {
                        continue
                    }
                    if (!roomArrayFilled) {
                        // type 0: room header
                        itm.add(SyladexGroupListItem(0, room.name, null, null))
                        roomArrayFilled = true
                    }
                    // type 1: speaker entry
                    itm.add(
                        SyladexGroupListItem(1, null, syladex,
                            iconResourceFor(syladex), isGroupedProvider.isGrouped(syladex)
                        )
                    )
                }
            }
        }
        items.clear()
        items.addAll(itm)
        loaded.value = true
    }

    /**
     * PRESET speakers get the preset icon, and every other group type gets the plain speaker icon.
     */
    private fun iconResourceFor(syladex: Syladex) = if (syladex.groupType == Syladex.SyladexGroupType.PRESET) {
        DrawableIds.syladex_preset_idle
    } else {
        DrawableIds.syladex_speaker_idle
    }

    fun applyGroup() {
        // Header rows are created with isInCurrentGroup false, so normally only speaker uuids are
        // sent. The list type is nullable only because deviceModel is.
        val setSyladexGroupFlow = homeDeviceManager.setSyladexGroupAsync(groupMaster.uuid, collectSelectedUuids().toTypedArray())
        observeSetGroup(setSyladexGroupFlow)
    }

    private fun collectSelectedUuids(): List<String?> {
        return items.filter { it.isInCurrentGroup }.map { it.deviceModel?.uuid }
    }

    private fun observeSetGroup(setSyladexGroupFlow: Completable) {
        // Adding the subscription to disposables ties it to the ViewModel's lifetime. A failure is
        // only logged at debug level and does not change items or loaded.
        disposables.add(setSyladexGroupFlow
            .compose(rxUtils.asyncCompletableTransformer)
            .subscribe(
                { onSetGroupComplete() },
                { error -> logger.debug("Failed to create syladex group", error)
                })
        )
    }

    private fun onSetGroupComplete() {
    }

    /**
     * Asked once per listed speaker on every rebuild, so its answer fixes the initial
     * isInCurrentGroup.
     */
    fun interface IsGroupedProvider {
        fun isGrouped(syladex: Syladex): Boolean
    }
}
