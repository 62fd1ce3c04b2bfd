/*
 * Keeps the current profile and room ids and publishes trigger lists and navigation requests as
 * LorneViaViewState through LiveData. loadRoom has to run first, because every other method reads
 * the lateinit roomId. The class also listens on an Otto bus and reloads the week's triggers each
 * time heating modes arrive.
 */
package de.meldalio.smarthomeb2c.heating.refactor.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.heating.submit.HeatingScheduleProvider
import com.squareup.otto.Subscribe

import com.squareup.otto.Bus

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent
import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class LorneViaViewModel(
  private val getHeatingTriggerItems: HeatingScheduleProvider,
  private val eventBus: Bus,
  private val trackingUtils: AnalyticsTracker
) : ViewModel() {

  private val logger: Logger = LoggerFactory.getLogger(LorneViaViewModel::class.java)

  private val stateLiveData = MutableLiveData<LorneViaViewState>()

  private var profileId: String? = null

  /**
   * Set only in loadRoom; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var roomId: String

  /**
   * Registered for the view model's whole life and unregistered in onCleared, so the bus stops
   * delivering events to a cleared instance.
   */
  init {
    eventBus.register(this)
  }

  //region Lifecycle

  override fun onCleared() {
    eventBus.unregister(this)
    super.onCleared()
  }

  //endregion

  val state: LiveData <LorneViaViewState>
    get() = stateLiveData


  /**
   * A freshly built default trigger for that day goes to the same edit state as an existing
   * trigger.
   */
  fun openAddTrigger(day: Int) {
    val newTrigger = getHeatingTriggerItems.createDefaultTrigger(roomId, day)
    stateLiveData.setValue(LorneViaViewState.EditTrigger(profileId,roomId, newTrigger))
  }

  fun openEditTrigger(trigger: CachedHeatingTrigger) {
    stateLiveData.setValue(LorneViaViewState.EditTrigger(profileId, roomId,trigger))
  }

  /**
   * Re-reads the week from the provider using the stored ids, so the list reflects newly fetched
   * modes.
   */
  @Subscribe
  fun handleGetHeatingModesSuccessEvent(event: GetHeatingModesSuccessEvent) {
    val triggers = getHeatingTriggerItems.getWeekTriggers(profileId, roomId)
    stateLiveData.setValue(LorneViaViewState.SetTriggers(triggers))
  }

  /**
   * The ids are stored before loading so the later taps and bus events reuse them; setValue must
   * be called on the main thread.
   */
  fun loadRoom(profileId: String?, roomId: String) {
    this.profileId = profileId
    this.roomId = roomId

    val triggers = getHeatingTriggerItems.getWeekTriggers(profileId, roomId)
    logger.debug("Heating Items {}", triggers)
    stateLiveData.setValue(LorneViaViewState.SetTriggers(triggers))
  }

  fun openCopyDay(day: Int, dayName: String) {
    trackingUtils.trackEvent("edit_heating_profile:copy_time")

    stateLiveData.setValue(LorneViaViewState.OpenCopyDayFragment(day,dayName,roomId,profileId))
  }
}
