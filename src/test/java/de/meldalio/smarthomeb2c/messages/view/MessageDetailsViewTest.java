/*
 * Checks, under Robolectric, that a MessageDetailsView given a burglar alarm notification fills
 * its title and description from the app's string resources and shows the deactivate button. The
 * notification is built by hand, passed to initView, and the view is then read back by resource
 * id.
 */
package de.meldalio.smarthomeb2c.messages.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import de.meldalio.networking.beans.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class MessageDetailsViewTest {

    // The app's own graph hands the view its MessagesBuilder with every message type's builder.
    @Test
    public void aStoredBurglarAlarmOpensWithItsTitleAndTheDeactivateButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Notification notification = new Notification();
        notification.setMessageId("m1"); notification.setType("alarm_burglar"); notification.setReason("window");
        notification.setDeviceName("Door"); notification.setRoomName("Hall"); notification.setDate(0L);

        MessageDetailsView view = new MessageDetailsView(activity);
        view.initView(notification, -1, -1);

        assertEquals(activity.getString(ResourceIds2.alarm_burglar_title),
                ((TextView) view.findViewById(ResourceIds.message_title)).getText().toString());
        // The expected description is the window-details string with the device name and room name
        // filled in, in that order; it goes with the reason "window" set above.
        assertEquals(activity.getString(ResourceIds2.alarm_window_details, "Door", "Hall"),
                ((TextView) view.findViewById(ResourceIds.message_description)).getText().toString());
        // A burglar alarm must leave the deactivate button visible, so the user can stop it from
        // the message.
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.deactivate_alarm_button).getVisibility());
    }
}
