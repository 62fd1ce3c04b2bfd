/*
 * Keeps an unordered set of notifications shared across threads, and hands out filtered or
 * date-sorted copies. The set is wrapped by Collections.synchronizedSet, so single add, clear and
 * remove calls lock it internally. Every method that iterates holds the set's own monitor, as that
 * wrapper requires. Each query returns a new list, so callers can change the result without
 * touching the store.
 */
package app.notification4;

import de.meldalio.networking.beans.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NotificationStore {

    /**
     * Whether two notifications count as duplicates depends on Notification's equals and hashCode.
     */
    private final Set<Notification> notifications = Collections.synchronizedSet(new HashSet());

    public void add(Notification notification) {
        this.notifications.add(notification);
    }

    public void clear() {
        this.notifications.clear();
    }

    public List<Notification> getAllSorted() {
        // Copying from the synchronized wrapper goes through its locked toArray, so the snapshot
        // is consistent. Sorting then runs without holding the lock.
        ArrayList arrayList = new ArrayList(this.notifications);
        Collections.sort(arrayList, new NotificationDateComparator());
        return arrayList;
    }

    public List<Notification> getByTypeAndDevice(String notificationType, String deviceType) {
        ArrayList arrayList = new ArrayList();
        synchronized (this.notifications) {
            for (Notification notification : this.notifications) {
                // A null notificationType throws here. A notification whose type or device type is
                // null simply does not match.
                if (notificationType.equals(notification.getType()) && deviceType.equals(notification.getDeviceType())) {
                    arrayList.add(notification);
                }
            }
        }
        return arrayList;
    }

    public Notification findByMessageId(String messageId) {
        synchronized (this.notifications) {
            Iterator<Notification> it = this.notifications.iterator();
            while (it.hasNext()) {
                Notification notification = it.next();
                // Null entries and null ids are skipped. If several notifications share an id, the
                // first one in hash order wins.
                if (notification != null && notification.getMessageId() != null && notification.getMessageId().equals(messageId)) {
                    return notification;
                }
            }
            return null;
        }
    }

    public List<Notification> getByReadState(boolean isRead) {
        ArrayList arrayList;
        synchronized (this.notifications) {
            Iterator<Notification> it = this.notifications.iterator();
            arrayList = new ArrayList();
            while (it.hasNext()) {
                Notification next = it.next();
                if (next.isRead() == isRead) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    public List<Notification> getByType(String notificationType) {
        ArrayList arrayList;
        synchronized (this.notifications) {
            Iterator<Notification> it = this.notifications.iterator();
            arrayList = new ArrayList();
            while (it.hasNext()) {
                Notification next = it.next();
                // Notifications with a null type never match, and a null notificationType matches
                // nothing.
                if (next.getType() != null && next.getType().equals(notificationType)) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    public Notification getLatest() {
        ArrayList arrayList = new ArrayList(this.notifications);
        Collections.sort(arrayList, new NotificationDateComparator());
        // An empty store gives null.
        if (arrayList.size() > 0) {
            return (Notification) arrayList.get(0);
        }
        return null;
    }

    public List<Notification> getLatestN(int count) {
        ArrayList arrayList = new ArrayList(this.notifications);
        Collections.sort(arrayList, new NotificationDateComparator());
        // When count is at least the size, the whole sorted list is returned. For example, 5
        // stored with count 3 gives the 3 newest. A negative count makes new ArrayList(count)
        // throw.
        if (count >= arrayList.size()) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arrayList2.add((Notification) arrayList.get(i));
        }
        return arrayList2;
    }

    public boolean removeByMessageId(String messageId) {
        synchronized (this.notifications) {
            Iterator<Notification> it = this.notifications.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return false;
                }
                Notification notification = it.next();
                if (notification.getMessageId() != null && notification.getMessageId().equals(messageId)) {
                    // The method returns right after removing, so the iterator is never advanced
                    // past the change. The monitor is reentrant, so remove can lock again inside
                    // this block.
                    this.notifications.remove(notification);
                    return true;
                }
            }
        }
    }
}
