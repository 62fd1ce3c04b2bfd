/*
 * Builds the message item for the contract-ending push type, whose notification extra carries an
 * expiration date. That date is reparsed from year-month-day form into a readable form and
 * inserted into the short text. A parse failure is logged and leaves the date empty, so the
 * template is filled with an empty string.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class ContractEndMessage extends BaseMessage {

    private static final Logger LOG = LoggerFactory.getLogger(ContractEndMessage.class);

    ContractEndMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    private String formatExpirationDate(String expirationDate) {
        // Creating the formatters per call keeps them unshared, which matters because
        // SimpleDateFormat is not thread-safe. Both use the default locale, so the month
        // abbreviation follows it.
        DateFormat sdfinput = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat sdfoutput = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            // Parsing is lenient by default, so an out-of-range month or day rolls over instead of
            // raising ParseException.
            return sdfoutput.format(sdfinput.parse(expirationDate));
        } catch (ParseException e) {
            LOG.error("cannot parse expiration date", e);
            return "";
        }
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String header = context.getString(StringIds.contract_end_title);
        long date = notification.getDate();
        String expirationDate = formatExpirationDate(notification.getMessageExtra());
        String message = String.format(context.getString(StringIds.contract_end_short), expirationDate);
        return new MessageItem(notification.getMessageId(), header, message, "", formatDate(date), DrawableIds.ic_message_default, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "ergo_contract_ends".equals(strPushType);
    }
}
