/*
 * Collects the choices for setting up an alarm profile: a profile name, the chosen rooms and
 * device uuids, two delays, and boolean switches for alarm and warning outputs plus tamper
 * detection. The class implements Serializable and so does the nested Room type, so a whole wizard
 * can be written with Java serialization, provided the Set objects assigned to rooms and
 * selectedDeviceUuids are serializable as well. A Room's identity rests on its uuid alone, which
 * decides how rooms collapse inside the rooms set.
 */
package de.meldalio.networking.beans;

import java.io.Serializable;
import java.util.Set;

public class AlarmWizard implements Serializable {

    /**
     * Java serialization reads back a stored wizard only when this value matches the one it was
     * written with, so it must stay unchanged for existing serialized data to load.
     */
    private static final long serialVersionUID = 894688331912218362L;

    // General properties
    private String profileName;
    private Set<Room> rooms;
    private Set<String> selectedDeviceUuids;
    /**
     * Both delays are plain ints that default to 0, with no unit or range enforced here.
     */
    private int activationDelay;
    private int announciatorsDelay;

    // Alarm properties
    private boolean alarmLights;
    /**
     * The boolean switches default to false, so every output starts off until its setter turns it
     * on.
     */
    private boolean alarmSiren;
    private boolean alarmCamera;
    private boolean alarmSound;

    // Warning properties
    private boolean warningLights;
    private boolean warningSound;
    private boolean warningCamera;
    private boolean tamperDetection;

    /**
     * Static nested class, so a Room holds no reference to an enclosing AlarmWizard and can be
     * created on its own.
     */
    public static class Room implements Serializable {

        private static final long serialVersionUID = -5675080285876965548L;

        private String name;
        private String uuid;
        private boolean isWarning;

        public Room() {
        }

        /**
         * Two rooms are equal when their uuids are equal or both null; name and isWarning are
         * ignored. In a hash-based set, adding Room("Kitchen","a1",true) and then
         * Room("Hall","a1",false) keeps only the first entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Comparing getClass rather than using instanceof means an instance of a subclass
            // never equals a plain Room.
            if (o == null || getClass() != o.getClass())
                return false;
            Room room = (Room) o;
            return uuid != null ? uuid.equals(room.uuid) : room.uuid == null;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * Hashes the same uuid that equals compares, so equal rooms share a hash, and a null uuid
         * hashes to 0. Changing a room's uuid while it sits in a hash-based set leaves it filed
         * under the old hash, so lookups and removals can miss it.
         */
        @Override
        public int hashCode() {
            return uuid != null ? uuid.hashCode() : 0;
        }

        public boolean isWarning() {
            return isWarning;
        }

        public void setIsWarning(boolean isWarning) {
            this.isWarning = isWarning;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            return "Room{" +
                    "name='" + name + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", isWarning=" + isWarning +
                    '}';
        }

        /**
         * Sets all three fields at once, which is the way to give a room its uuid before it goes
         * into a set.
         */
        public Room(String name, String uuid, boolean isWarning) {
            this.name = name;
            this.uuid = uuid;
            this.isWarning = isWarning;
        }
    }

    public int getActivationDelay() {
        return activationDelay;
    }

    public int getAnnounciatorsDelay() {
        return announciatorsDelay;
    }

    public String getProfileName() {
        return profileName;
    }

    public Set<Room> getRooms() {
        return rooms;
    }

    public Set<String> getSelectedDeviceUuids() {
        return selectedDeviceUuids;
    }

    public boolean isAlarmCamera() {
        return alarmCamera;
    }

    public boolean isAlarmLights() {
        return alarmLights;
    }

    public boolean isAlarmSiren() {
        return alarmSiren;
    }

    public boolean isAlarmSound() {
        return alarmSound;
    }

    public boolean isTamperDetection() {
        return tamperDetection;
    }

    public boolean isWarningCamera() {
        return warningCamera;
    }

    public boolean isWarningLights() {
        return warningLights;
    }

    public boolean isWarningSound() {
        return warningSound;
    }

    public void setActivationDelay(int activationDelay) {
        this.activationDelay = activationDelay;
    }

    public void setAlarmCamera(boolean alarmCamera) {
        this.alarmCamera = alarmCamera;
    }

    public void setAlarmLights(boolean alarmLights) {
        this.alarmLights = alarmLights;
    }

    public void setAlarmSiren(boolean alarmSiren) {
        this.alarmSiren = alarmSiren;
    }

    public void setAlarmSound(boolean alarmSound) {
        this.alarmSound = alarmSound;
    }

    public void setAnnounciatorsDelay(int announciatorsDelay) {
        this.announciatorsDelay = announciatorsDelay;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setRooms(Set<Room> rooms) {
        this.rooms = rooms;
    }

    public void setSelectedDeviceUuids(Set<String> selectedDeviceUuids) {
        this.selectedDeviceUuids = selectedDeviceUuids;
    }

    public void setTamperDetection(boolean tamperDetection) {
        this.tamperDetection = tamperDetection;
    }

    public void setWarningCamera(boolean warningCamera) {
        this.warningCamera = warningCamera;
    }

    public void setWarningLights(boolean warningLights) {
        this.warningLights = warningLights;
    }

    public void setWarningSound(boolean warningSound) {
        this.warningSound = warningSound;
    }

    /**
     * Rooms print through Room.toString, so each entry shows its name, uuid and isWarning.
     */
    @Override
    public String toString() {
        return "AlarmWizard{" +
                "profileName=" + profileName +
                "rooms=" + rooms +
                ", selectedDeviceUuids=" + selectedDeviceUuids +
                ", activationDelay=" + activationDelay +
                ", announciatorsDelay=" + announciatorsDelay +
                ", alarmLights=" + alarmLights +
                ", alarmSiren=" + alarmSiren +
                ", alarmCamera=" + alarmCamera +
                ", warningLights=" + warningLights +
                ", warningSound=" + warningSound +
                ", warningCamera=" + warningCamera +
                '}';
    }
}
