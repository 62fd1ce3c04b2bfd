/*
 * Drives the screen that edits one heating trigger: loadTrigger stores the profile, room, trigger
 * and scale height, then publishes scale labels, the temperature, the preset mode and the time
 * through LiveData. Drags on the scale and preset buttons both set a pending temperature and mode
 * in the 5 to 30 degree range, which saveTrigger copies into the trigger and submits together with
 * the loaded trigger. Delete requests are checked against the last-trigger rules before removal,
 * and a profile delete first activates the AWAY or AUTO profile when the profile is the active
 * one. All asynchronous work is held in one CompositeDisposable that is cleared with the view
 * model.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import de.meldalio.networking.enums.HomeState
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import app.heating3.HeatingProfileActivator
import app.heating.profile2.HeatingProfileRemover
import app.heating.profile2.HeatingProfileTypeResolver
import app.heating.submit.HeatingPopEvents
import app.heating.submit.HeatingProfileChecker
import app.heating.submit.HeatingTemperatureDefaults
import app.heating.submit.HeatingTriggerAdder
import app.heating.submit.HeatingTriggerRemover
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.roundToInt
import io.reactivex.android.schedulers.AndroidSchedulers
import org.slf4j.LoggerFactory

class HeatingTriggerViewModel(
        private val getHeatingDefaultTemperature: HeatingTemperatureDefaults,
        private val saveHeatingTrigger: HeatingTriggerAdder,
        private val deleteHeatingTrigger: HeatingTriggerRemover,
        private val checkIfLastTrigger: HeatingProfileChecker,
        private val getProfileType: HeatingProfileTypeResolver,
        private val deleteHeatingProfile: HeatingProfileRemover,
        private val heatingModeEditor: HeatingProfileActivator,
        private val homePresence: HomePresence,
        private val lastTriggerDeleted: HeatingPopEvents,
        private val sentry: SentryHelper,
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(HeatingTriggerViewModel::class.java)
    /**
     * Set by loadTrigger; any method that reads these lateinit fields before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileId: String
    private lateinit var roomId: String
    /**
     * Pending temperature in degrees; -1 only until loadTrigger, afterwards within 5 to 30 from
     * either applyTemperature or the drag mapping.
     */
    private var temperature: Float = -1f
    private var preset: String? = null

    private lateinit var trigger: CachedHeatingTrigger
    /** The slot as loaded, which a save replaces. */
    private lateinit var loadedTrigger: CachedHeatingTrigger
    /**
     * Pixel height of the scale; 25 degrees span it, so one degree takes scaleHeight / 25 pixels.
     */
    private var scaleHeight: Int = 0

    private val scalePosition = MutableLiveData<Int>()
    private val stateEvents = MutableLiveData<TemperatureEditAction>()
    private val timeEvents = MutableLiveData<TimeEditAction>()
    private val modeEvents = MutableLiveData<PresetMode>()
    private val actionEvents = MutableLiveData<DeleteBlockedReason>()

    val stateLiveData: LiveData<TemperatureEditAction>
        get() = stateEvents
    val timeLiveData: LiveData<TimeEditAction>
        get() = timeEvents

    fun getActionEvents(): LiveData<DeleteBlockedReason> {
        return actionEvents
    }

    fun getModeEvents(): LiveData<PresetMode> {
        return modeEvents
    }

    private val disposables = CompositeDisposable()

    /**
     * Disposing here keeps pending callbacks from writing to LiveData once the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    val scalePositions: LiveData<Int>
        get() = scalePosition

    /**
     * Maps a y offset on the scale to a temperature: on a 500 px scale one degree is 20 px, so
     * position 205 gives 10.25 units, (30 - 10.25) * 2 = 39.5 rounds to 40, and 40 / 2 is 20
     * degrees. Offsets outside 0 to just below the full height are ignored, and so is any position
     * while scaleHeight is 0, because the quotient is then infinite or NaN.
     */
    fun onPositionChanged(position: Float) {
        val value = position / (scaleHeight.toFloat() / TEMP_VARIANCE)
        if (value >= 0f && value < TEMP_VARIANCE) {
            // Rounded to the nearest half degree
            temperature = ((MAX_TEMPERATURE - value) * TEMPERATURE_IN_QUARTER).roundToInt() / TEMPERATURE_IN_QUARTER
            // Dropping the mode means a dragged temperature is saved with no temperature mode.
            preset = null
            publishTemperature(temperature, position)
        }
    }

    private fun parseTemperature(heatingTrigger: CachedHeatingTrigger): Float {
        return try {
            heatingTrigger.temperature.toFloat()
        } catch (e: Exception) {
            // A temperature that is not a number falls back to 20 degrees instead of failing the load.
            INITIAL_TEMPERATURE
        }
    }

    /**
     * Fields are assigned before emitScaleValues and applyTemperature because the marker position
     * depends on scaleHeight.
     */
    fun loadTrigger(profileId: String, roomId: String, trigger: CachedHeatingTrigger, scaleHeight: Int) {
        this.profileId = profileId
        this.roomId = roomId
        this.trigger = trigger
        this.loadedTrigger = CachedHeatingTrigger(trigger)
        this.scaleHeight = scaleHeight
        emitScaleValues()
        // Reuses the preset path, so the stored value is clamped, the marker is placed and preset
        // becomes the stored mode.
        applyTemperature(parseTemperature(trigger), trigger.temperatureMode)
        // Shows the stored temperature text unformatted, replacing the text published by
        // applyTemperature just before.
        stateEvents.setValue(TemperatureEditAction.SetTemperatureValue(trigger.temperature.orEmpty()))
        // Only OFF, ECO and ON emit a mode; a null or any other stored mode leaves modeEvents
        // unchanged.
        trigger.temperatureMode?.let {
            when (it) {
                "OFF" -> modeEvents.setValue(PresetMode.OffPreset)
                "ECO" -> modeEvents.setValue(PresetMode.EcoPreset)
                "ON" -> modeEvents.setValue(PresetMode.OnPreset)
            }
        }
        // The stored time is read as HHMM, so 0730 is shown as 07:30; a string shorter than four
        // characters makes substring throw.
        timeEvents.setValue(TimeEditAction.SetTime("${trigger.time.substring(0, 2)}:${trigger.time.substring(2, 4)}"))
        // Each loadTrigger call adds one more subscription to the pop-screen stream.
        observeLastTriggerDeleted()
    }

    @SuppressLint("CheckResult")
    private fun observeLastTriggerDeleted() {
        // LiveData setValue must run on the main thread, which is why results are observed there.
        disposables.add(
                lastTriggerDeleted.popScreenSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Only event 1 counts here, and event 2 from notifyLastTriggerRetained
                            // is ignored; deleteProfile emits event 1 on success, and it comes
                            // back through this subscription.
                            if (it == LAST_TRIGGER_DELETED_POP_SCREEN_EVENT) {
                                stateEvents.setValue(TemperatureEditAction.LastTriggerDeleted)
                            }
                        }, {
                            logger.debug("Error while deleting last trigger")
                            sentry.captureException(it)
                        }))
    }

    /**
     * Removes the trigger without the last-trigger checks, which onTriggerDeleteRequested makes
     * before it calls this.
     */
    fun deleteTrigger() {
        disposables.add(
                deleteHeatingTrigger.removeTrigger(
                        profileId,
                        trigger
                )
                        .subscribe(
                                { stateEvents.setValue(TemperatureEditAction.TriggerDeleted) },
                                {
                                    sentry.captureExceptionWithMessage(
                                            it,
                                            "Couldn't delete trigger"
                                    )
                                    stateEvents.setValue(TemperatureEditAction.DeleteFailed)
                                }
                        )
        )
    }

    /**
     * Copies the pending values into the trigger before submitting, so 20 degrees is stored as the
     * string 20.0.
     */
    fun saveTrigger() {
        trigger.temperature = temperature.toString()
        trigger.temperatureMode = preset
        disposables.add(
                saveHeatingTrigger.addTrigger(
                        profileId,
                        trigger,
                        loadedTrigger
                )
                        .subscribe(
                                { stateEvents.setValue(TemperatureEditAction.TriggerSaved) },
                                {
                                    sentry.captureExceptionWithMessage(it, "Couldn't save trigger")
                                    stateEvents.setValue(TemperatureEditAction.SaveFailed)
                                }
                        )
        )
    }

    /**
     * Each preset takes its temperature from HeatingTemperatureDefaults and tags it with a mode
     * string that loadTrigger recognises.
     */
    fun applyOffPreset() {
        applyTemperature(getHeatingDefaultTemperature.getOffTemperature(), "OFF")
    }

    fun applyOnPreset() {
        applyTemperature(getHeatingDefaultTemperature.getOnTemperature(), "ON")
    }

    fun applyEcoPreset() {
        applyTemperature(getHeatingDefaultTemperature.getEcoTemperature(), "ECO")
    }

    /**
     * Clamps into 5 to 30, so 3 becomes 5 and 31.5 becomes 30 and the range check below passes for
     * any number; only a NaN temperature fails it, and then nothing is published.
     */
    fun applyTemperature(newTemperature: Float, preset: String?) {
        temperature = when {
            newTemperature < 5f -> 5f
            newTemperature > 30f -> 30f
            else -> newTemperature
        }

        this.preset = preset
        val scaleUnitHeight = scaleHeight.toFloat() / TEMP_VARIANCE
        val linePosition = temperature - MIN_TEMPERATURE
        // The marker sits where the drag mapping yields this temperature: 20 degrees gives 15
        // units, so at 500 px the y value is 500 - 300 = 200.
        // Clamping keeps this true for the whole range from 5 to 30 degrees.
        if (linePosition >= 0f && linePosition <= TEMP_VARIANCE) {
            val relativePosition = (linePosition * scaleUnitHeight)
            val scalePositionY = scaleHeight - relativePosition
            publishTemperature(temperature, scalePositionY)
        }
    }

    /**
     * Only updates the trigger; the value is stored as given, and nothing is published until
     * emitTime.
     */
    fun setTime(newTime: String) {
        trigger.time = newTime
    }

    fun notifyLastTriggerRetained() {
        lastTriggerDeleted.emitPopScreen(LAST_TRIGGER_RETAINED_POP_SCREEN_EVENT)
    }

    /**
     * An active profile is not deleted directly: the AWAY or AUTO profile is activated first,
     * chosen by home state, and deletion follows once activation succeeds; any other profile is
     * deleted at once.
     */
    fun onProfileDeleteRequested() {
        if (isActiveProfile()) {
            switchToHomeStateProfile()
        } else {
            deleteProfile()
        }
    }

    /**
     * The profile-wide check runs first, so a trigger that is both the profile's and the room's
     * last one reports LastTriggerBlocked.
     */
    fun onTriggerDeleteRequested() {
        when {
            isLastTrigger() -> {
                actionEvents.setValue(DeleteBlockedReason.LastTriggerBlocked)
            }
            isLastTriggerOfRoom() -> {
                actionEvents.setValue(DeleteBlockedReason.RoomLastTriggerBlocked)
            }
            else -> {
                deleteTrigger()
            }
        }
    }
    /**
     * Publishes the stored time as setTime left it, not the HH:MM text built in loadTrigger.
     */
    fun emitTime() {
        val newTime = trigger.time
        timeEvents.setValue(TimeEditAction.EditTime(newTime))
    }

    /**
     * On failure the fallback depends on the profile type: anything other than defaultProfile,
     * active profiles included, yields ActiveProfileFallback.
     */
    private fun deleteProfile() {
        disposables.add(
            deleteHeatingProfile.remove(profileId)
                .subscribe(
                    { lastTriggerDeleted.emitPopScreen(LAST_TRIGGER_DELETED_POP_SCREEN_EVENT) },
                    {
                        logger.debug("Error while deleting heating profile")
                        sentry.captureException(it)
                        stateEvents.setValue(
                            if (isDefaultProfile()) {
                                TemperatureEditAction.DefaultProfileFallback
                            } else {
                                TemperatureEditAction.ActiveProfileFallback
                            }
                        )
                    }
                )
        )
    }

    private fun isActiveProfile(): Boolean {
        return getProfileType.resolveType(profileId) == "activeProfile"
    }

    private fun isDefaultProfile(): Boolean {
        return getProfileType.resolveType(profileId) == "defaultProfile"
    }

    private fun isLastTrigger(): Boolean {
        return checkIfLastTrigger.hasSingleTrigger(profileId)
    }

    private fun isLastTriggerOfRoom(): Boolean {
        return checkIfLastTrigger.hasSingleRoomTrigger(profileId, roomId)
    }

    /**
     * Emits six labels in turn, index 0 to 5 for 30, 25, 20, 15, 10 and 5 degrees; an observer
     * that is not active at that moment receives only the last value.
     */
    private fun emitScaleValues(){
        for ((index, value) in (30 downTo 5 step 5).withIndex()) {
            stateEvents.setValue(TemperatureEditAction.AddTemperatureScaleValue(index, 5, value))
        }
    }

    /**
     * The text is formatted in the default locale, so the decimal separator may be a comma; the
     * position is truncated to whole pixels, so 200.7 becomes 200.
     */
    private fun publishTemperature(temperature: Float, position: Float) {
        stateEvents.setValue(
            TemperatureEditAction.SetTemperatureValue(
                "%.1f".format(temperature)
            )
        )
        scalePosition.setValue(position.toInt())
    }

    /**
     * The profile is deleted only after a successful activation; a failure only logs and reports,
     * and the profile stays.
     */
    private fun switchHeatingProfile(activeHeatingProfileId: String) {
        this.disposables.add(
            heatingModeEditor
                .activateProfile(activeHeatingProfileId)
                .subscribe(
                    { deleteProfile() },
                    {
                        logger.debug("Error while switching active heating profile")
                        sentry.captureException(it)
                    }
                )
        )
    }

    /**
     * Any home state other than AWAY and AT_HOME only logs, so nothing is activated or deleted.
     */
    private fun switchToHomeStateProfile() {
        when (homePresence.homeState) {
            HomeState.AWAY -> switchHeatingProfile("AWAY")
            HomeState.AT_HOME -> switchHeatingProfile("AUTO")
            else -> logger.error("Unknown home state: ${homePresence.homeState}")
        }
    }

    companion object {
        /**
         * Degrees spanned by the scale, 30 minus 5.
         */
        private const val TEMP_VARIANCE = 25
        /**
         * Multiplier for rounding temperatures to half degrees.
         */
        private const val TEMPERATURE_IN_QUARTER: Float = 2f
        private const val MAX_TEMPERATURE = 30f
        private const val MIN_TEMPERATURE = 5f
        private const val INITIAL_TEMPERATURE = 20f
        /**
         * Values shared on popScreenSubject; only 1 raises LastTriggerDeleted in this view model.
         */
        private const val LAST_TRIGGER_DELETED_POP_SCREEN_EVENT = 1
        private const val LAST_TRIGGER_RETAINED_POP_SCREEN_EVENT = 2
    }
}
