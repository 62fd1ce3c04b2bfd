/*
 * Checks how NotificationUtils turns gateway message JSON into Notification beans for alarm,
 * device and weather messages, and which message types it ignores.
 */
package de.meldalio.networking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.meldalio.networking.beans.Notification;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test (Android's org.json).
@Config(application = android.app.Application.class)
public class NotificationUtilsTest {

    @Test
    public void anAlarmMessageNeedsItsDeviceAndTimeButNotItsRoom() throws Exception {
        Notification alarm = NotificationUtils.saveAlarmSystemNotification(new JSONObject(
                "{\"id\": \"m1\", \"type\": \"alarm_motion\", \"uid\": \"d1\", \"deviceType\": \"MOTION\", \"date\": 1700000000000, \"reason\": \"motion\"}"));
        // An alarm message takes its device id from the "uid" key.
        assertEquals("d1", alarm.getDeviceId());
        assertEquals(1700000000000L, alarm.getDate());
        assertEquals("motion", alarm.getReason());
        // A missing room key gives a null room name, not an exception.
        assertNull(alarm.getRoomName());
        // Without "uid" the alarm cannot be read and a JSONException is thrown, so the device is
        // required.
        assertThrows(JSONException.class, () -> NotificationUtils.saveAlarmSystemNotification(
                new JSONObject("{\"id\": \"m2\", \"type\": \"alarm_motion\", \"deviceType\": \"MOTION\", \"date\": 1}")));
        // "alarm_active" is an ignored type, while "alarm_motion" is handled.
        assertTrue(NotificationUtils.isIgnoredMessageType("alarm_active"));
        assertFalse(NotificationUtils.isIgnoredMessageType("alarm_motion"));
    }

    @Test
    public void aDeviceMessageReadsItsTextFlagsAndAWeatherLinkIsKept() throws Exception {
        Notification device = NotificationUtils.saveDeviceNotification(new JSONObject(
                "{\"id\": \"m3\", \"type\": \"device_offline\", \"uuid\": \"d2\", \"date\": 5, \"allianz\": \"TRUE\"}"));
        // A device message reads its id from "uuid", not from "uid" as an alarm does.
        assertEquals("d2", device.getDeviceId());
        // The flag arrives as the string "TRUE" and still reads as true.
        assertTrue(device.isAllianz());
        // No falseAlarm key is sent, so the flag is false.
        assertFalse(device.isFalseAlarm());

        Notification weather = NotificationUtils.saveWeatherNotificationWithLink(new JSONObject(
                "{\"id\": \"m4\", \"type\": \"weather\", \"date\": 6, \"text\": \"Storm\", \"link\": \"https://weather\"}"));
        assertEquals("Storm", weather.getShortDescription());
        // The weather text becomes the short description and the link is kept as the message
        // extra.
        assertEquals("https://weather", weather.getMessageExtra());
        // A newly read notification starts as unread.
        assertFalse(weather.isRead());
    }
}
