/*
 * Builds messages for the three warning_alarm_zone types, choosing motion or generic wording for
 * the second and third texts. buildTitle and buildBody both call isMotionEvent with the same
 * inputs, so they always agree on the wording. The first text is always the fixed
 * alarm_zone_title.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class WarningAlarmZoneMessageBuilder extends BaseMessage {

    WarningAlarmZoneMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    private String buildTitle(Notification notification) {
        String deviceType = notification.getDeviceType();
        String type = notification.getType();

        boolean isMotionEvent = isMotionEvent(type, deviceType);
        if (isMotionEvent) {
            return context.getResources().getString(ResourceIds2.alarm_zone_motion_subtitle);
        }

        return context.getResources().getString(ResourceIds2.alarm_zone_subtitle);
    }

    /**
     * The device type can decide on its own: a warning_alarm_zone_window notification from a
     * motion or camera_sensor device still gets motion wording, and warning_alarm_zone_motion gets
     * it for any device type.
     */
    private boolean isMotionEvent(String type, String deviceType) {
        return "motion".equals(deviceType) || "camera_sensor".equals(deviceType) || "warning_alarm_zone_motion".equals(type);
    }

    private String buildBody(Notification notification) {
        String deviceType = notification.getDeviceType();
        String type = notification.getType();
        String deviceName = notification.getDeviceName();
        String roomName = notification.getRoomName();


        boolean isMotionEvent = isMotionEvent(type, deviceType);
        if (isMotionEvent) {
            // Both resources take the device name first and the room second.
            return context.getString(ResourceIds2.alarm_zone_motion_text, deviceName, roomName);
        }
        return context.getString(ResourceIds2.alarm_zone_text, deviceName, roomName);

    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String errorTitle = context.getString(ResourceIds2.alarm_zone_title);
        String messageTitle = buildTitle(notification);
        String messageHeader = buildBody(notification);

        long logDate = notification.getDate();

        return new MessageItem(notification.getMessageId(), errorTitle, messageTitle, messageHeader,
                formatDate(logDate), DrawableIds.ic_alarm_zone, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "warning_alarm_zone".equals(type) || "warning_alarm_zone_motion".equals(type) || "warning_alarm_zone_window".equals(type);
    }
}
