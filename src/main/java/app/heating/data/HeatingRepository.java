/*
 * Caches heating profiles, heating triggers and string key-value pairs in memory, each in a
 * synchronized collection. Profiles are kept in name order, while triggers are filtered by mode,
 * device id and day. Every trigger finder returns a new list sorted by HeatingTriggerComparator.
 * Each loop over a collection runs under that collection's lock, so walks and removals on
 * different threads don't interleave. updateProfile replaces a profile by chaining removal by id,
 * removal by name and an add.
 */
package app.heating.data;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HeatingRepository {

    /**
     * Kept in name order by compareProfiles, so the set holds at most one profile per name
     * whatever the ids, and add, contains and remove match on name alone; names must be non-null,
     * as compareTo is called on them.
     */
    private final Set<HeatingProfile2> profiles;

    private final Set<CachedHeatingTrigger> triggers;

    private final Map<String, String> values;

    /**
     * Each collection is a synchronized view whose single calls lock internally; the loops below
     * lock on the view object itself, which is the same lock.
     */
    public HeatingRepository() {
        this.values = Collections.synchronizedMap(new HashMap<>());
        this.triggers = Collections.synchronizedSet(new HashSet<>());
        this.profiles = Collections.synchronizedSet(new TreeSet<>(HeatingRepository::compareProfiles));
    }

    private static int compareProfiles(HeatingProfile2 profile, HeatingProfile2 t1) {
        return profile.getName().compareTo(t1.getName());
    }

    public void putValue(String str, String str2) {
        this.values.put(str, str2);
    }

    public void addProfile(HeatingProfile2 heatingProfile) {
        this.profiles.add(heatingProfile);
    }

    public void addTrigger(CachedHeatingTrigger cachedHeatingTrigger) {
        synchronized (this.triggers) {
            this.triggers.add(cachedHeatingTrigger);
        }
    }

    // AUTO goes first, AWAY right behind the first entry
    public List<HeatingProfile2> getProfilesOrdered() {
        List<HeatingProfile2> list = new ArrayList();
        // Iterating a synchronized set needs a lock on it, as in findProfile.
        synchronized (this.profiles) {
            // Walks in name order; e.g. names Comfort, Night, Vacation with Vacation's id AWAY
            // give [Comfort], then [Comfort, Night], then Vacation inserted at 1: [Comfort,
            // Vacation, Night]. An AWAY met while the list is empty is appended, and a later AUTO
            // at 0 pushes it to second.
            for (HeatingProfile2 heatingProfile : this.profiles) {
                if (heatingProfile.isAuto()) {
                    list.add(0, heatingProfile);
                } else if (!heatingProfile.isAway() || list.size() <= 0) {
                    list.add(heatingProfile);
                } else {
                    list.add(1, heatingProfile);
                }
            }
        }
        return list;
    }

    public String getValue(String str) {
        return this.values.get(str);
    }

    /**
     * Returns the live synchronized map, not a copy, so writes show in the repository and a caller
     * iterating it must hold its lock.
     */
    public Map<String, String> getValues() {
        return this.values;
    }

    public HeatingProfile2 findProfile(String str) {
        synchronized (this.profiles) {
            for (HeatingProfile2 heatingProfile : this.profiles) {
                // Returns the first profile in name order whose id equals str, or null if none;
                // each stored id must be non-null.
                if (heatingProfile.getId().equals(str)) {
                    return heatingProfile;
                }
            }
            return null;
        }
    }

    public List<CachedHeatingTrigger> findTriggersByDevice(String str) {
        List<CachedHeatingTrigger> list;
        synchronized (this.triggers) {
            list = new ArrayList<>();
            for (CachedHeatingTrigger trigger : this.triggers) {
                // Filters on mode, not device id, and returns the stored triggers themselves.
                if (trigger.getMode().equals(str)) {
                    list.add(trigger);
                }
            }
            Collections.sort(list, new HeatingTriggerComparator());
        }
        return list;
    }

    public List<CachedHeatingTrigger> findTriggersByDeviceAndMode(String str, String str2) {
        List<CachedHeatingTrigger> list;
        synchronized (this.triggers) {
            list = new ArrayList<>();
            for (CachedHeatingTrigger trigger : this.triggers) {
                if (trigger.getMode().equals(str2) && trigger.getDeviceId().equals(str)) {
                    // Unlike the other finders, this adds a new CachedHeatingTrigger built from
                    // the match, not the stored object.
                    list.add(new CachedHeatingTrigger(trigger));
                }
            }
            Collections.sort(list, new HeatingTriggerComparator());
        }
        return list;
    }

    /**
     * The triggers of one profile in all rooms; a trigger's mode holds the id of its profile.
     */
    public List<CachedHeatingTrigger> getHeatingTriggers(String profileId) {
        List<CachedHeatingTrigger> list;
        synchronized (this.triggers) {
            list = new ArrayList<>();
            for (CachedHeatingTrigger trigger : this.triggers) {
                // Calling equals on profileId lets a trigger with a null mode be skipped instead
                // of throwing; profileId itself must be non-null.
                if (profileId.equals(trigger.getMode())) {
                    list.add(trigger);
                }
            }
            Collections.sort(list, new HeatingTriggerComparator());
        }
        return list;
    }

    /**
     * The triggers of one profile in one room, as copies.
     */
    public List<CachedHeatingTrigger> getHeatingTriggers(String profileId, String roomId) {
        // Arguments go in swapped order: room id as device id first, profile id as mode second.
        return findTriggersByDeviceAndMode(roomId, profileId);
    }

    public List<CachedHeatingTrigger> findTriggersByDeviceModeAndLevel(String profileId, String roomId, int day) {
        List<CachedHeatingTrigger> list;
        synchronized (this.triggers) {
            list = new ArrayList<>();
            for (CachedHeatingTrigger trigger : this.triggers) {
                if (trigger.getMode().equals(profileId) && trigger.getDeviceId().equals(roomId) && trigger.getDay() == day) {
                    list.add(trigger);
                }
            }
            // All matches share mode and day here, so the sort falls through to position and then
            // rounded temperature.
            Collections.sort(list, new HeatingTriggerComparator());
        }
        return list;
    }

    public void clearProfiles() {
        this.profiles.clear();
    }

    public void clearTriggers() {
        synchronized (this.triggers) {
            this.triggers.clear();
        }
    }

    public void removeProfile(HeatingProfile2 heatingProfile) {
        this.profiles.remove(heatingProfile);
    }

    public void removeProfileById(String str) {
        synchronized (this.profiles) {
            Iterator<HeatingProfile2> iterator = this.profiles.iterator();
            while (iterator.hasNext()) {
                // Stops after the first match, so at most one profile is removed even if several
                // share the id.
                if (iterator.next().getId().equals(str)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public void removeTriggersByDevice(String str) {
        synchronized (this.triggers) {
            Iterator<CachedHeatingTrigger> iterator = this.triggers.iterator();
            while (iterator.hasNext()) {
                // Removes every trigger whose mode equals str, not whose device id does.
                if (iterator.next().getMode().equals(str)) {
                    iterator.remove();
                }
            }
        }
    }

    public void removeTriggersByDeviceAndMode(String str, String str2) {
        synchronized (this.triggers) {
            Iterator<CachedHeatingTrigger> iterator = this.triggers.iterator();
            while (iterator.hasNext()) {
                CachedHeatingTrigger next = iterator.next();
                if (next.getDeviceId().equals(str) && next.getMode().equals(str2)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removing by id and by name, then adding, makes a renamed or changed profile take the new data;
     * a plain add would keep the old entry with the same name.
     */
    public void updateProfile(HeatingProfile2 heatingProfile) {
        removeProfileById(heatingProfile.getId());
        // Removal through the TreeSet matches by name, catching an entry that holds this name
        // under another id; the add must follow both removals or it would be dropped as a
        // duplicate name.
        removeProfile(heatingProfile);
        addProfile(heatingProfile);
    }
}
