/*
 * Builds the message for alarm_water_dry notifications, with the water-dry icon, a title naming
 * the device, and header and footer naming room and device. matches ignores the reason.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class WaterDryAlarmMessageBuilder extends BaseMessage {

    WaterDryAlarmMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String deviceName = notification.getDeviceName();
        String roomName = notification.getRoomName();

        // The argument order differs per resource: the title takes only the device, the footer
        // device then room, the header room then device; each must follow its string's
        // placeholders.
        String title = context.getString(ResourceIds2.water_dry_title,deviceName);
        String footer = context.getString(ResourceIds2.water_dry_footer,deviceName, roomName);
        String header = context.getString(ResourceIds2.water_dry_header,roomName, deviceName);

        long logDate = notification.getDate();

        return new MessageItem(notification.getMessageId(), title, header, footer, formatDate(logDate),
                DrawableIds.ic_water_dry, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "alarm_water_dry".equals(type);
    }
}
