/*
 * Turns a notification whose code marks an invalid SMS phone number into a MessageItem for the
 * message list. matches accepts only that code and ignores the category. createMessage then builds
 * the item from fixed resource texts, the notification's timestamp formatted twice, and an
 * optional secondary line that carries the phone number.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;

/**
 * Maps notifications about an invalid SMS phone number into [MessageItem] objects.
 */
public final class SmsMessageMapper extends BaseMessage {

    SmsMessageMapper(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        // Title and main text come from fixed resources, so every matched notification shows the
        // same wording and only the secondary line varies.
        final String title = context.getString(ResourceIds2.secondary_category_sms);
        final String text = context.getString(ResourceIds2.ecs_error_sms_invalid_phone_number);
        final String secondaryText = buildExtraText(notification);
        // One timestamp feeds both formatters, so the date and time shown always describe the same
        // moment.
        long timeStamp = notification.getDate();
        String date = formatDate(timeStamp);
        String time = formatDateTime(timeStamp);

        return new MessageItem(
                notification.getMessageId(),
                title,
                text,
                secondaryText,
                date,
                DrawableIds.ic_notification_sms_48dp,
                time,
                notification.isRead()
        );
    }

    /**
     * Fills the phone-number resource template with the notification's extra value. A null extra
     * gives an empty string instead of null, so the item always gets a non-null secondary text.
     */
    private String buildExtraText(Notification notification) {
        String messageExtra = notification.getMessageExtra();
        if (messageExtra != null) {
            return context.getString(ResourceIds2.secondary_phone_number, messageExtra);
        }
        return "";
    }

    @Override
    public boolean matches(final String code, final String category) {
        // Only the code decides; the category argument is not consulted, so this mapper accepts
        // that code under any category.
        return "sms_phone_number_invalid".equals(code);
    }
}
