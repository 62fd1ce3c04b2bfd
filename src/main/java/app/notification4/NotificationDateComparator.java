/*
 * Compares by getDate() in reverse order and returns 0 for equal dates.
 */
package app.notification4;

import de.meldalio.networking.beans.Notification;

import java.util.Comparator;

// Orders notifications newest first.
public class NotificationDateComparator implements Comparator<Notification> {
    @Override
    public int compare(Notification notification, Notification notification2) {
        // Dates 5 and 3 give -1, so 5 sorts first; dates 3 and 5 give 1.
        if (notification.getDate() > notification2.getDate()) {
            return -1;
        }
        return notification2.getDate() == notification.getDate() ? 0 : 1;
    }
}
