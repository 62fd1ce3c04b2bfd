/*
 * Lets the user copy one room's heating triggers to other thermostat rooms in the same profile.
 * onRoomSelected records the source room and profile, then either fills selectedRooms with the
 * other rooms or sets roomEmpty. prepareAndCopy clones the source room's triggers for each checked
 * room and submits them. The outcome is reported through copySuccess. Pending submissions are held
 * in disposables until onCleared.
 */
package app.heating.copy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.Utils
import app.heating.data.LorneVia
import app.heating.data.HeatingRepository
import app.heating.submit.HeatingTriggerSubmitter
import app.heating3.ThermostatRoomProvider
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.LoggerFactory
import app.rooms.RoomListAdapter
import app.rooms.Room

class CopyRoomViewModel(
        private val getHeatingRooms: ThermostatRoomProvider,
        private val heatingCache: HeatingRepository,
        private val utils: Utils,
        private val submitHeatingTriggers: HeatingTriggerSubmitter) : ViewModel() {

    /**
     * Set only by onRoomSelected. Until then both ids are null and are passed on unchanged to the
     * repository and the submitter.
     */
    private var roomId: String? = null
    private var profileId: String? = null

    private val roomName = MutableLiveData<String>()
    private val copySuccess = MutableLiveData<Boolean>()
    private val roomEmpty = MutableLiveData<Boolean>()

    val roomNameLiveData: LiveData<String>
        get() = roomName
    val copySuccessLiveData: LiveData<Boolean>
        get() = copySuccess
    val roomEmptyLiveData: LiveData<Boolean>
        get() = roomEmpty

    val selectedRooms = RoomListAdapter()

    private val disposables = CompositeDisposable()

    private val logger = LoggerFactory.getLogger(CopyRoomViewModel::class.java)

    fun onRoomSelected(roomName: String?, roomId: String?, profileId: String?) {
        // If either id is missing, the call is ignored and any earlier selection stays in place. A
        // null roomName keeps the previous name.
        if (profileId == null || roomId == null) {
            return
        }
        roomName?.let { this.roomName.value = it }
        this.profileId = profileId
        this.roomId = roomId
        // For example, if the thermostat rooms are A and B and the user selects A, the list shown
        // is [B]. If the only room is A, the list is empty and roomEmpty is set instead.
        if (getRoomsExcluding(roomId).isEmpty()) {
            roomEmpty.value = true
        } else {
            applySelectedRooms(roomId)
        }
    }

    fun prepareAndCopy() {
        val triggersForRooms = mutableListOf<CachedHeatingTrigger>()
        val roomsForCopying = getSelectedRoomIds()
        val triggersForRoom = heatingCache.getHeatingTriggers(profileId, roomId)
        // The source room is excluded, so it never receives its own triggers. Each checked room
        // gets a full set: 3 source triggers and 2 checked rooms give 6 copies.
        getRoomsExcluding(roomId).forEach { room ->
            if (roomsForCopying.contains(room.roomUuid)) {
                addTriggersForRoom(triggersForRoom, triggersForRooms, room.roomUuid)
            }
        }
        submitCopy(triggersForRooms)
    }

    // Copies every source trigger and assigns the copy to the given room
    private fun addTriggersForRoom(sourceTriggers: List<CachedHeatingTrigger>, targetTriggers: MutableList<CachedHeatingTrigger>, roomId: String) {
        sourceTriggers.forEach { trigger ->
            val copiedTrigger = CachedHeatingTrigger(trigger)
            copiedTrigger.setRoomId(roomId)
            targetTriggers.add(copiedTrigger)
        }
    }

    private fun applySelectedRooms(roomId: String?) {
        selectedRooms.submitList(buildRoomSelections(roomId))
    }

    private fun buildRoomSelections(roomId: String?): List<Room> {
        return getRoomsExcluding(roomId).map {
            // Every room starts out unchecked.
            Room(it.roomName, it.roomUuid, false)
        }
    }

    private fun getRoomsExcluding(roomId: String?): List<LorneVia> {
        return getHeatingRooms.collectThermostatRooms().filter { it.roomUuid != roomId }
    }

    private fun getSelectedRoomIds(): List<String> {
        // The rooms returned by getCheckedRooms are filtered by isChecked again.
        return selectedRooms.getCheckedRooms().filter { it.isChecked }.map { it.roomId }
    }

    private fun submitCopy(triggers: List<CachedHeatingTrigger>) {
        // The selected ids are read again here. They match the rooms the triggers were built for
        // only if the selection has not changed in the meantime.
        val result = submitHeatingTriggers.submit(profileId, getSelectedRoomIds(), triggers)
        // Success sets copySuccess to true. An error goes to handleSubmitError, which sets it to
        // false.
        disposables.add(result.subscribe({ copySuccess.value = true }, this::handleSubmitError))
    }

    private fun handleSubmitError(throwable: Throwable) {
        // A failure is reported to sentryHelper and also logged before the UI is told.
        utils.sentryHelper.captureException(throwable)
        logger.info("Copy room failed", throwable)
        copySuccess.value = false
    }

    override fun onCleared() {
        // Disposing cancels any submission still running, so copySuccess is not updated after the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
