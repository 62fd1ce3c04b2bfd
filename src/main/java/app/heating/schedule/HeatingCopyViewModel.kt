/*
 * Copies the heating triggers of one weekday onto other weekdays of a profile and room. setup
 * stores the source day and ids, then fills the adapter with the six other weekdays. A day starts
 * checked when its triggers already equal the source day's. copyDay reads the checked days,
 * replaces their triggers with clones of the source day's and submits the whole list. The finished
 * LiveData then reports success or failure, and setup must run before copyDay.
 */
package app.heating.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.heating.data.HeatingRepository
import app.heating.data.HeatingTriggerComparator
import app.heating.submit.HeatingTriggerSubmitter
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.LoggerFactory
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils

class HeatingCopyViewModel(
  dateTimeUtils: DateTimeUtils,
  private val heatingCache: HeatingRepository,
  private val heatingUtils: HeatingUtils,
  private val utils: Utils,
  private val submitHeatingTriggers: HeatingTriggerSubmitter,
) : ViewModel() {

  fun getProfileName(): LiveData<String> {
    return nameData
  }

  fun getDayAdapter(): DayCheckAdapter {
    return dayAdapter
  }

  fun getFinishedData(): LiveData<Boolean> {
    return finished
  }

  fun setup(day: Int, name: String?, profileId: String?, roomId: String?) {
    // A null name leaves any earlier value in place.
    if (name != null) nameData.setValue(name)
    sourceDay = day
    this.roomId = roomId
    this.profileId = profileId
    refreshDays()
  }

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  /**
   * Example: source day 1 has two triggers and days 3 and 5 are checked. Four clones are made, the
   * old triggers of days 3 and 5 are removed, and other days stay as they were.
   */
  fun copyDay() {
    val selectedDays = dayAdapter.getSelectedDays()
    val allTriggers = heatingCache.getHeatingTriggers(profileId, roomId)
    val sourceTriggers = allTriggers.filter { it.getDay() == sourceDay }.sortedWith(HeatingTriggerComparator())

    val createdTriggers = arrayListOf<CachedHeatingTrigger>()
    selectedDays.map { day ->
      sourceTriggers.map {
        val trigger = CachedHeatingTrigger(it)
        trigger.setDay(day)
        createdTriggers.add(trigger)
      }
    }

    // With no source triggers, nothing is created or removed, so the unchanged list is submitted.
    if (sourceTriggers.isNotEmpty()) {
      val removeTriggers = allTriggers.filter { trigger ->
        selectedDays.any { trigger.getDay() == it }
      }
      allTriggers.removeAll(removeTriggers)
    }

    allTriggers.addAll(createdTriggers)
    copyTriggers(allTriggers.sortedWith(HeatingTriggerComparator()))
  }

  private var sourceDay: Int = 0
  private var profileId: String? = null
  private var roomId: String? = null

  private val nameData = MutableLiveData<String>()

  private val finished = MutableLiveData<Boolean>()

  private val dayAdapter: DayCheckAdapter
  private val disposables = CompositeDisposable()
  private val logger = LoggerFactory.getLogger(HeatingCopyViewModel::class.java)

  init {
    dayAdapter = DayCheckAdapter(dateTimeUtils)
  }

  private fun copyTriggers(roomTriggers: List<CachedHeatingTrigger>) {
    // The subscription is held in disposables so that onCleared cancels it if the ViewModel goes
    // away mid-submit.
    disposables.add(submitHeatingTriggers.submit(profileId, listOf(roomId), roomTriggers).subscribe({
      finished.setValue(true)
    }, {
      // On failure the error is passed to the Sentry helper, finished becomes false and the error
      // is logged.
      utils.getSentryHelper().captureException(it)
      finished.setValue(false)
      logger.info("Copy day failed", it)
    }))
  }

  private fun refreshDays() {
    // With sourceDay 2 this gives [0, 1, 3, 4, 5, 6]. buildCopyFlags skips the same day, so its
    // flags line up with these rows.
    val days = ArrayList<Int>()
    for (i in 0..6) {
      if (sourceDay != i) days.add(i)
    }
    dayAdapter.setDays(days, buildCopyFlags())
  }

  // One flag per other weekday: true when its triggers already equal those of the source day
  private fun buildCopyFlags(): ArrayList<Boolean> {
    val copyFlags = ArrayList<Boolean>()
    // Copying the nullable properties into locals allows them to be used as non-null after the
    // checks.
    val profileId1 = profileId
    // Without a profile or room id no triggers are compared and every day row gets a false flag.
    if (profileId1 != null) {
      val roomId1 = roomId
      if (roomId1 != null) {
        val sourceTriggers: MutableList<CachedHeatingTrigger> = heatingCache.findTriggersByDeviceModeAndLevel(profileId1, roomId1, sourceDay)
        for (day in 0..6) {
          if (sourceDay != day) {
            val triggers: MutableList<CachedHeatingTrigger> = heatingCache.findTriggersByDeviceModeAndLevel(profileId1, roomId1, day)

            if (heatingUtils.areTriggerListsEqual(sourceTriggers, triggers, false, true)) copyFlags.add(true)
            else copyFlags.add(false)
          }
        }
      }
    }
    // This keeps six flags when the ids are missing, so the flag list still matches the day list.
    if (copyFlags.isEmpty()) {
      for (day in 0..6) {
        if (sourceDay != day) copyFlags.add(false)
      }
    }
    return copyFlags
  }

}
