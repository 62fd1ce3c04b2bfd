/*
 * Reports dashboard analytics events through the base metrics tracker and tags the global tracking
 * flow with the home state. Each init method describes the dashboard's first state and is guarded
 * by a key in sentInits, so it sends its event at most once per tracker instance. Later init calls
 * are ignored even when their values differ. Every other method sends its event on each call.
 */
package de.meldalio.smarthomeb2c.dashboard

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker
import app.analytics.EventTracker.EventMeta
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.tracking.Tracker
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DashboardTracker @Inject constructor(metrics: EventTracker, private val tracker: Tracker) : BaseMetricsTracker(metrics) {

    /**
     * Keys of init events already sent; each key equals the name of the event it guards.
     */
    private val sentInits = HashSet<String>()

    private fun stateName(isAtHome: Boolean) = if (isAtHome) "home" else "away"

    /**
     * Prefix supplied to the base tracker for this tracker's events.
     */
    override fun getEventPrefix() = "dash"

    // ==== Init

    fun initHomeState(isAtHome: Boolean) {
        // The key is recorded after tracking, so if trackEventWithMeta throws, the event stays
        // unmarked and a later call tries again.
        if (!sentInits.contains("init.home_state")) {
            trackEventWithMeta("init.home_state", EventMeta("state", stateName(isAtHome)))
            sentInits.add("init.home_state")
        }
    }

    fun initEcosystems(appletsList: List<AppletType>, showEmptyDataSet: Boolean) {
        if (!sentInits.contains("init.ecosystems")) {
            // Builds the list of applet names: applets A and B fold to "A, B, " and the trailing
            // separator is removed below, giving "A, B". An empty list reports "none" instead.
            val appletNames = if (appletsList.isEmpty()) "none"
                                else appletsList.fold("") { acc, applet -> "$acc${applet.name}, "}
            trackEventWithMeta("init.ecosystems",
                EventMeta("types", appletNames.removeSuffix(", "))
                    .plus("showEmptyDataSet", showEmptyDataSet.toString()))
            sentInits.add("init.ecosystems")
        }
    }

    fun initFavorites(deviceCount: Int, sceneCount: Int) {
        if (!sentInits.contains("init.favorites")) {
            // count is the sum of both inputs; for example, 3 devices and 2 scenes send
            // deviceCount 3, sceneCount 2 and count 5.
            trackEventWithMeta("init.favorites",
                EventMeta("deviceCount", deviceCount.toString())
                    .plus("sceneCount", sceneCount.toString())
                    .plus("count", (deviceCount + sceneCount).toString()))
            sentInits.add("init.favorites")
        }
    }

    fun initOfflineDevices(count: Int) {
        if (!sentInits.contains("init.offline_devices")) {
            trackEventWithMeta("init.offline_devices", EventMeta("count", count.toString()))
            sentInits.add("init.offline_devices")
        }
    }

    fun initMonitors(state: String, count: Int) {
        if (!sentInits.contains("init.monitors")) {
            trackEventWithMeta("init.monitors",
                EventMeta("state", state)
                    .plus("count", count.toString()))
            sentInits.add("init.monitors")
        }
    }

    // ==== Home State

    fun toggleHomeState(isAtHome: Boolean) {
        // The flow parameter uses at_home/away, while the event state from stateName uses
        // home/away. The parameter is set before the event is tracked.
        tracker.getGlobalFlow().addParameter("home_state", if (isAtHome) "at_home" else "away")
        trackEventWithMeta("homeState.toggle", EventMeta("state", stateName(isAtHome)))
    }

    // ==== Edit

    fun trackMenuEcosystems() = trackEvent("menu.ecosystems")
    fun trackMenuFavorites() = trackEvent("menu.favorites")

    fun trackReorderEcosystems() = trackEvent("reorder.ecosystems")
    fun trackReorderFavorites() = trackEvent("reorder.favorites")
    fun trackReorderMonitors() = trackEvent("reorder.monitors")

    fun trackEcosystemEdit(type: String) =
        trackEventWithMeta("ecosystems.edit", EventMeta("type", type))

    // ==== Offline Devices

    fun trackOfflineDevicesDetails() = trackEvent("offline_devices_details")

    // ==== Low Battery Devices

    fun trackLowBatteryDetails() = trackEvent("low_battery_devices_details")

    // ==== Ecosystems

    fun trackAlarmClick(newAlarmState: Boolean) =
        trackEventWithMeta("ecosystems.alarm_click", EventMeta("active", newAlarmState.toString()))

    fun trackCamerasClick() = trackEvent("ecosystems.cameras_click")
    fun trackHeatingClick() = trackEvent("ecosystems.heating_click")
    fun trackHouseSitterClick(newState: Boolean) =
        trackEventWithMeta("ecosystems.house_sitter_click", EventMeta("active", newState.toString()))

}
