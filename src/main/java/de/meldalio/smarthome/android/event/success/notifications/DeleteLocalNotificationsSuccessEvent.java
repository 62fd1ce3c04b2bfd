package de.meldalio.smarthome.android.event.success.notifications;

/**
 * Event, which transfers a confirmation from the gateway to the caller,
 * that all local notifications were deleted successfully.
 */
public class DeleteLocalNotificationsSuccessEvent {
}
