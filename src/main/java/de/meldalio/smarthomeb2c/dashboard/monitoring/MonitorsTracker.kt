/*
 * Reports user actions and validation errors from the monitors screens to analytics. Each public
 * method maps one action to a fixed event name and passes it to the inherited trackEvent,
 * trackEventWithMeta or trackError, some with string metadata. The class keeps no state of its own
 * beyond what it hands to its base, so the methods can be called in any order. All metadata values
 * are strings, so numbers and booleans are converted first.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

class MonitorsTracker(
    tracker: EventTracker,
) : BaseMetricsTracker(tracker) {

    /**
     * The base class asks for this prefix through the override, and it is the same for every event
     * this class sends.
     */
    override fun getEventPrefix() = "monitors"

    // region Actions

    /** [add] */
    fun trackAdd() {
        trackEvent("add")
    }

    /** [details] */
    fun trackDetails(type: String) {
        trackEventWithMeta("details", EventTracker.EventMeta("type", type))
    }

    /** [edit] */
    fun trackEdit(type: String) {
        trackEventWithMeta("edit", EventTracker.EventMeta("type", type))
    }

    /** [image_tap] */
    fun trackImageTap(type: String) {
        trackEventWithMeta("image_tap", EventTracker.EventMeta("type", type))
    }

    /** [add_complete] */
    fun trackAddComplete(
        devicesSize: Int,
        type: String,
    ) {
        // The device count is sent as text, so three devices become "3"; plus then adds the "type"
        // key to the same metadata.
        val meta = EventTracker.EventMeta("device_count", devicesSize.toString()).plus("type", type)
        trackEventWithMeta("add_complete", meta)
    }

    /** [edit_complete] */
    fun trackEditComplete(
        devicesSize: Int,
        type: String,
    ) {
        // Uses the same keys as add_complete, so both events carry a count and a type.
        val meta = EventTracker.EventMeta("device_count", devicesSize.toString()).plus("type", type)
        trackEventWithMeta("edit_complete", meta)
    }

    /** [delete_tap] */
    fun trackDeleteTap(type: String) {
        trackEventWithMeta("delete_tap", EventTracker.EventMeta("type", type))
    }

    /** [delete_cancel] */
    fun trackDeleteCancel(type: String) {
        trackEventWithMeta("delete_cancel", EventTracker.EventMeta("type", type))
    }

    /** [delete_confirm] */
    fun trackDeleteConfirm(type: String) {
        trackEventWithMeta("delete_confirm", EventTracker.EventMeta("type", type))
    }

    /** [state_changed] */
    fun trackStateChanged(
        state: String,
        type: String,
    ) {
        // The state string is passed on unchanged under "selected", the key that image_changed and
        // the all-devices events also use.
        val meta = EventTracker.EventMeta("selected", state).plus("type", type)
        trackEventWithMeta("state_changed", meta)
    }

    /** [state_tap] */
    fun trackStateTap(type: String) {
        trackEventWithMeta("state_tap", EventTracker.EventMeta("type", type))
    }

    /** [cancel_adding] */
    fun trackCancelAdding() {
        trackEvent("cancel_adding")
    }

    /** [image_changed] */
    fun trackImageChanged(
        iconId: String,
        type: String,
    ) {
        val meta = EventTracker.EventMeta("selected", iconId).plus("type", type)
        trackEventWithMeta("image_changed", meta)
    }

    /** [add_type] */
    fun trackAddType(type: String) {
        trackEventWithMeta("add_type", EventTracker.EventMeta("type", type))
    }

    /** [all_devices] */
    fun trackAllDevices(
        selected: Boolean,
        type: String,
    ) {
        // A Boolean becomes the text "true" or "false" before it is attached.
        val meta = EventTracker.EventMeta("selected", selected.toString()).plus("type", type)
        trackEventWithMeta("all_devices", meta)
    }

    /** [all_room_devices] */
    fun trackAllRoomDevices(
        selected: Boolean,
        type: String,
    ) {
        val meta = EventTracker.EventMeta("selected", selected.toString()).plus("type", type)
        trackEventWithMeta("all_room_devices", meta)
    }

    // endregion Actions

    // region Errors

    /** [no_devices_selected] */
    fun trackNoDevicesSelected() {
        // Goes through trackError instead of trackEvent, so it is reported as an error rather than
        // an action.
        trackError("no_devices_selected")
    }

    /** [duplicate_name] */
    fun trackDuplicateName() {
        trackError("duplicate_name")
    }

    // endregion Errors

    companion object
}
