/*
 * Stateless static helpers over geofence data: turning an item's interaction text into an
 * InteractionType, finding items or entries by name, type or newest timestamp, and producing
 * sorted or name-only copies of lists. VehicleDeviceConverter uses them to match geofences by name
 * while building entries, and VehicleModel uses them to keep its list sorted by name and to answer
 * its queries. None of the methods change the list they are given.
 */
package app.vehicle;

import app.vehicle.VehicleModel.GeofenceEntry;
import de.meldalio.networking.beans.VehicleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class GeofenceUtils {

    public static GeofenceEntry.InteractionType parseInteractionType(final VehicleDevice.GeofenceListItem infoItem) {
		// A missing item and a missing interaction text both map to UNKNOWN, so callers can pass a
		// failed lookup straight in.
		if (infoItem == null || infoItem.getLastInteractionType() == null) {
			return GeofenceEntry.InteractionType.UNKNOWN;
        }
		String lastInteractionType = infoItem.getLastInteractionType();
		// Matching is exact and case-sensitive; any other text, such as "entered geofence", falls
		// to UNKNOWN.
		switch (lastInteractionType) {
		case "Entered Geofence":
			return GeofenceEntry.InteractionType.ENTERED;
		case "Exited Geofence":
			return GeofenceEntry.InteractionType.EXITED;
		default:
			return GeofenceEntry.InteractionType.UNKNOWN;
		}
	}

    public static GeofenceEntry findLatest(final List<GeofenceEntry> entries) {
        // An empty list returns null; a single entry is returned as it is, provided it has a
        // timestamp.
        if (entries.size() > 0) {
            Iterator<GeofenceEntry> x = entries.iterator();
            GeofenceEntry latest = x.next();
            if (entries.size() > 1) {
                while (x.hasNext()) {
                    GeofenceEntry e = x.next();
                    if (isMoreRecent(e, latest)) {
                        latest = e;
					}
				}
			}
            // isMoreRecent always prefers a timestamped entry, so latest lacks a timestamp only
            // when no entry has one, and then null is returned.
            if (latest.getTimestamp() != null) {
                return latest;
            }
		}
		return null;
	}

    public static VehicleDevice.GeofenceListItem findItemByName(final String name, final List<VehicleDevice.GeofenceListItem> list) {
		// Returns the first item whose name matches exactly; every item's name must be non-null,
		// or equals throws NullPointerException.
		for (VehicleDevice.GeofenceListItem item : list) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
		return null;
	}

    /**
     * Array form of the lookup above, with the same first-match and non-null-name rules.
     */
    public static VehicleDevice.GeofenceListItem findItemByName(final String name, final VehicleDevice.GeofenceListItem[] list) {
        for (VehicleDevice.GeofenceListItem item : list) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
		return null;
	}

    public static GeofenceEntry findFirstWithType(final GeofenceEntry.InteractionType type, final List<GeofenceEntry> entries) {
		// Enum identity comparison; the result depends on list order, which in VehicleModel is
		// name order, so the alphabetically first match wins.
		for (GeofenceEntry geofences : entries) {
            if (geofences.getType2() == type) {
                return geofences;
            }
        }
		return null;
	}

    private static boolean isMoreRecent(final GeofenceEntry e, final GeofenceEntry latest) {
		if ((e.getTimestamp() != null) && (latest.getTimestamp() == null)) {
			return true;
        }
        if ((e.getTimestamp() == null) && (latest.getTimestamp() != null)) {
            return false;
        }
        if ((e.getTimestamp() == null) && (latest.getTimestamp() == null)) {
            return false;
        }
        // Date.compareTo returns -1, 0 or 1, so this holds only when e is strictly later; on equal
        // timestamps the entry found first is kept.
        return e.getTimestamp().compareTo(latest.getTimestamp()) == 1;
	}

    public static List<GeofenceEntry> sortedByName(final List<GeofenceEntry> entries) {
        // Sorts a copy so the caller's list is untouched; Collections.sort is stable, so names
        // equal ignoring case keep their input order.
        List<GeofenceEntry> sorted = new ArrayList<GeofenceEntry>(entries);
        Collections.sort(sorted, new Comparator<GeofenceEntry>() {
            @Override
            public int compare(GeofenceEntry lhs, GeofenceEntry rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        // Read-only view over the private copy, so the sorted order can't be changed afterwards.
        return Collections.unmodifiableList(sorted);
    }

    /**
     * Sorts newest first, with null timestamps at the end. If both timestamps are null, the items
     * count as equal.
     */
    public static List<VehicleDevice.GeofenceListItem> sortedByInteractionTimestamp(final List<VehicleDevice.GeofenceListItem> entries) {
		List<VehicleDevice.GeofenceListItem> sorted = new ArrayList<>(entries);
		Collections.sort(sorted, new Comparator<VehicleDevice.GeofenceListItem>() {

            @Override
            public int compare(final VehicleDevice.GeofenceListItem lhs, final VehicleDevice.GeofenceListItem rhs) {
                if (lhs.getLastInteractionTimestamp() == null) {
                    return rhs.getLastInteractionTimestamp() == null ? 0 : 1;
                }
                if (rhs.getLastInteractionTimestamp() == null) {
                    return -1;
                }
                // Negating the ascending comparison puts newer dates first; Date.compareTo returns
                // only -1, 0 or 1, so the negation cannot overflow.
                return lhs.getLastInteractionTimestamp().compareTo(rhs.getLastInteractionTimestamp()) * -1;
			}
		});
		// Unlike sortedByName, this copy is returned modifiable.
		return sorted;
	}

    /**
     * Names come out in the same order as the entries, so a name-sorted list gives sorted names.
     */
    public static List<String> namesOf(final List<GeofenceEntry> entries) {
        List<String> names = new ArrayList<String>();
        for (GeofenceEntry entry : entries) {
            names.add(entry.getName());
        }
        return Collections.unmodifiableList(names);
    }

}
