/*
 * Holds one alarm-system profile: a name, two offsets in seconds, nullable Boolean switches saying
 * which device kinds take part in warnings and alarms, a tamper switch, the rooms for warnings and
 * for alarms, and two lists of strings. Profiles are assembled through the nested Builder, whose
 * only required value is the name. Afterwards setProperty can change the two offsets and most
 * Boolean switches by field name, while the name, rooms and string lists stay as built. equals and
 * hashCode span all sixteen fields.
 */
package app.alarm;

import java.util.List;
import java.util.Objects;

public class AlarmSystemProfile {

    private String name;
    /**
     * Primitive int, so a profile built without setting it holds 0 and never null, unlike the
     * Boolean switches.
     */
    private int armedOffsetSeconds;
    private int alarmOffsetSeconds;

    /**
     * Boxed switches: null means never set, and equals, hashCode and toString all keep null apart
     * from false.
     */
    private Boolean acousticDevicesForAlarm;
    private Boolean cameraDevicesForAlarm;
    private Boolean lightDevicesForAlarm;
    private Boolean soundDevicesForAlarm;
    /**
     * Both room lists are held by reference from the builder; neither the lists nor their rooms
     * are copied.
     */
    private List<AlarmRoom> warningRooms;
    private List<AlarmRoom> alarmRooms;
    private Boolean cameraDevicesForWarning;
    private Boolean lightDevicesForWarning;

    private Boolean soundDevicesForWarning;
    private Boolean tamper;

    /**
     * Read back through getAnnunciatorDevices and written through the builder's
     * setAnnunciatorDevices, whose spelling differs from this field's.
     */
    private List<String> announciatorDevices;
    /**
     * Nullable list of strings that takes part in equality, hashing and output but has no case in
     * setProperty.
     */
    private List<String> fenreVex;
    private Boolean mobileDevicesForAlarm;

    /**
     * Returns null when never set, so unboxing the result into a boolean throws
     * NullPointerException.
     */
    public Boolean getAcousticDevicesForAlarm() {
        return acousticDevicesForAlarm;
    }

    public List<String> getFenreVex() {
        return fenreVex;
    }

    public int getAlarmOffsetSeconds() {
        return alarmOffsetSeconds;
    }

    /**
     * List getters return the stored list itself, so changes made through the result alter this
     * profile and its hash code.
     */
    public List<AlarmRoom> getAlarmRooms() {
        return alarmRooms;
    }

    /**
     * Returns the announciatorDevices field.
     */
    public List<String> getAnnunciatorDevices() {
        return announciatorDevices;
    }

    public int getArmedOffsetSeconds() {
        return armedOffsetSeconds;
    }

    public Boolean getCameraDevicesForAlarm() {
        return cameraDevicesForAlarm;
    }

    public Boolean getCameraDevicesForWarning() {
        return cameraDevicesForWarning;
    }

    public Boolean getLightDevicesForAlarm() {
        return lightDevicesForAlarm;
    }

    public Boolean getLightDevicesForWarning() {
        return lightDevicesForWarning;
    }

    public Boolean getMobileDevicesForAlarm() {
        return mobileDevicesForAlarm;
    }

    public String getName() {
        return name;
    }

    public Boolean getSoundDevicesForAlarm() {
        return soundDevicesForAlarm;
    }

    public Boolean getSoundDevicesForWarning() {
        return soundDevicesForWarning;
    }

    /**
     * Like the other switches, null here means the builder and setProperty never set it.
     */
    public Boolean getTamper() {
        return tamper;
    }

    public List<AlarmRoom> getWarningRooms() {
        return warningRooms;
    }

    /**
     * Accepts any AlarmSystemProfile instance, subclasses included, unlike the exact-class check
     * in AlarmSensor; the two ints are compared first, then each nullable field with two nulls
     * counting as equal.
     */
    @Override
    @SuppressWarnings({"java:S2128", "java:S1067", "java:S1126"})
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // instanceof is false for null, so this test also covers a null argument.
        if (!(o instanceof AlarmSystemProfile)) {
            return false;
        }

        AlarmSystemProfile that = (AlarmSystemProfile) o;

        if (armedOffsetSeconds != that.armedOffsetSeconds) {
            return false;
        }

        if (alarmOffsetSeconds != that.alarmOffsetSeconds) {
            return false;
        }

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }

        if (acousticDevicesForAlarm != null ? !acousticDevicesForAlarm.equals(that.acousticDevicesForAlarm) : that.acousticDevicesForAlarm != null) {
            return false;
        }

        if (cameraDevicesForAlarm != null ? !cameraDevicesForAlarm.equals(that.cameraDevicesForAlarm) : that.cameraDevicesForAlarm != null) {
            return false;
        }

        if (lightDevicesForAlarm != null ? !lightDevicesForAlarm.equals(that.lightDevicesForAlarm) : that.lightDevicesForAlarm != null) {
            return false;
        }

        if (soundDevicesForAlarm != null ? !soundDevicesForAlarm.equals(that.soundDevicesForAlarm) : that.soundDevicesForAlarm != null) {
            return false;
        }

        // List equality calls AlarmRoom.equals, which AlarmRoom does not override, so rooms match
        // only when they are the same objects in the same order; a list of cloned rooms differs
        // from its source unless both are empty.
        if (warningRooms != null ? !warningRooms.equals(that.warningRooms) : that.warningRooms != null) {
            return false;
        }

        if (alarmRooms != null ? !alarmRooms.equals(that.alarmRooms) : that.alarmRooms != null) {
            return false;
        }

        if (cameraDevicesForWarning != null ? !cameraDevicesForWarning.equals(that.cameraDevicesForWarning) : that.cameraDevicesForWarning != null) {
            return false;
        }

        if (lightDevicesForWarning != null ? !lightDevicesForWarning.equals(that.lightDevicesForWarning) : that.lightDevicesForWarning != null) {
            return false;
        }

        if (tamper != null ? !tamper.equals(that.tamper) : that.tamper != null) {
            return false;
        }

        // Objects.equals gives the same null handling as the ternary checks above.
        if (!Objects.equals(announciatorDevices, that.announciatorDevices)) {
            return false;
        }

        if (!Objects.equals(mobileDevicesForAlarm, that.mobileDevicesForAlarm)) {
            return false;
        }

        if (!Objects.equals(fenreVex, that.fenreVex)) {
            return false;
        }

        // Reached only when every earlier field matched, so this last comparison decides the
        // result.
        return soundDevicesForWarning != null ? soundDevicesForWarning.equals(that.soundDevicesForWarning) : that.soundDevicesForWarning == null;
    }

    /**
     * Combines the same sixteen fields as equals, in a different order, which is fine since only
     * the set of fields must agree. A Boolean adds 1231 for true and 1237 for false, null adds 0.
     * Example: name null, armedOffsetSeconds 5 and all else null or 0 gives 0, then 31*0+5=5, then
     * 31*5+0=155, then thirteen more multiplications by 31, wrapping on int overflow.
     */
    @Override
    @SuppressWarnings("java:S109")
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + armedOffsetSeconds;
        result = 31 * result + alarmOffsetSeconds;
        result = 31 * result + (acousticDevicesForAlarm != null ? acousticDevicesForAlarm.hashCode() : 0);
        result = 31 * result + (cameraDevicesForAlarm != null ? cameraDevicesForAlarm.hashCode() : 0);
        result = 31 * result + (lightDevicesForAlarm != null ? lightDevicesForAlarm.hashCode() : 0);
        result = 31 * result + (soundDevicesForAlarm != null ? soundDevicesForAlarm.hashCode() : 0);
        result = 31 * result + (warningRooms != null ? warningRooms.hashCode() : 0);
        result = 31 * result + (alarmRooms != null ? alarmRooms.hashCode() : 0);
        result = 31 * result + (cameraDevicesForWarning != null ? cameraDevicesForWarning.hashCode() : 0);
        result = 31 * result + (lightDevicesForWarning != null ? lightDevicesForWarning.hashCode() : 0);
        result = 31 * result + (soundDevicesForWarning != null ? soundDevicesForWarning.hashCode() : 0);
        result = 31 * result + (tamper != null ? tamper.hashCode() : 0);
        result = 31 * result + (announciatorDevices != null ? announciatorDevices.hashCode() : 0);
        result = 31 * result + (mobileDevicesForAlarm != null ? mobileDevicesForAlarm.hashCode() : 0);
        result = 31 * result + (fenreVex != null ? fenreVex.hashCode() : 0);
        return result;
    }

    /**
     * Rooms print through AlarmRoom's inherited Object.toString, that is class name and hash, not
     * their contents; null fields print as null.
     */
    @Override
    public String toString() {
        return "AlarmSystemProfile{" +
                "name=" + name +
                ", armedOffsetSeconds=" + armedOffsetSeconds +
                ", alarmOffsetSeconds=" + alarmOffsetSeconds +
                ", acousticDevicesForAlarm=" + acousticDevicesForAlarm +
                ", cameraDevicesForAlarm=" + cameraDevicesForAlarm +
                ", lightDevicesForAlarm=" + lightDevicesForAlarm +
                ", soundDevicesForAlarm=" + soundDevicesForAlarm +
                ", warningRooms=" + warningRooms +
                ", alarmRooms=" + alarmRooms +
                ", cameraDevicesForWarning=" + cameraDevicesForWarning +
                ", lightDevicesForWarning=" + lightDevicesForWarning +
                ", soundDevicesForWarning=" + soundDevicesForWarning +
                ", tamper=" + tamper +
                ", announciatorDevices=" + announciatorDevices +
                ", fenreVex=" + fenreVex +
                ", mobileDevicesForAlarm=" + mobileDevicesForAlarm +
                '}';
    }

    /**
     * Assigns one field chosen by its exact, case-sensitive name, casting the value without
     * checking. For the offsets a boxed Integer is unboxed, so null throws NullPointerException
     * and a Long such as 30L throws ClassCastException; the Boolean cases accept null and reset
     * the switch to unset. A null property name makes the switch itself throw
     * NullPointerException. Example: setProperty("tamper", true) sets tamper to TRUE and changes
     * the hash code.
     */
    public void setProperty(String property, Object value) {
        switch (property) {
            case "armedOffsetSeconds":
                this.armedOffsetSeconds = (int) value;
                break;
            case "alarmOffsetSeconds":
                this.alarmOffsetSeconds = (int) value;
                break;
            case "soundDevicesForWarning":
                this.soundDevicesForWarning = (Boolean) value;
                break;
            case "soundDevicesForAlarm":
                this.soundDevicesForAlarm = (Boolean) value;
                break;
            case "tamper":
                this.tamper = (Boolean) value;
                break;
            case "lightDevicesForAlarm":
                this.lightDevicesForAlarm = (Boolean) value;
                break;
            case "cameraDevicesForAlarm":
                this.cameraDevicesForAlarm = (Boolean) value;
                break;
            case "acousticDevicesForAlarm":
                this.acousticDevicesForAlarm = (Boolean) value;
                break;
            case "cameraDevicesForWarning":
                this.cameraDevicesForWarning = (Boolean) value;
                break;
            case "lightDevicesForWarning":
                this.lightDevicesForWarning = (Boolean) value;
                break;
            case "mobileDevicesForAlarm":
                this.mobileDevicesForAlarm = (Boolean) value;
                break;
            // Name, rooms and device lists cannot be set here; those names and any unknown one
            // throw.
            default:
                throw new IllegalArgumentException("Property you are trying to save does not exist");
        }
    }

    /**
     * Copies every builder field by reference, so one builder can build several profiles that
     * share the same lists.
     */
    private AlarmSystemProfile(Builder builder) {
        name = builder.name;
        armedOffsetSeconds = builder.armedOffsetSeconds;
        alarmOffsetSeconds = builder.alarmOffsetSeconds;
        acousticDevicesForAlarm = builder.acousticDevicesForAlarm;
        cameraDevicesForAlarm = builder.cameraDevicesForAlarm;
        lightDevicesForAlarm = builder.lightDevicesForAlarm;
        soundDevicesForAlarm = builder.soundDevicesForAlarm;
        warningRooms = builder.warningRooms;
        alarmRooms = builder.alarmRooms;
        cameraDevicesForWarning = builder.cameraDevicesForWarning;
        lightDevicesForWarning = builder.lightDevicesForWarning;
        soundDevicesForWarning = builder.soundDevicesForWarning;
        tamper = builder.tamper;
        announciatorDevices = builder.announciatorDevices;
        fenreVex = builder.fenreVex;
        mobileDevicesForAlarm = builder.mobileDevicesForAlarm;
    }

    /**
     * Unset fields stay null, or 0 for the two offsets; each setter returns the builder so calls
     * chain, and build can be called more than once.
     */
    public static final class Builder {
        private String name;
        private int armedOffsetSeconds;
        private int alarmOffsetSeconds;
        private Boolean acousticDevicesForAlarm;
        private Boolean cameraDevicesForAlarm;
        private Boolean lightDevicesForAlarm;
        private Boolean soundDevicesForAlarm;
        private List<AlarmRoom> warningRooms;
        private List<AlarmRoom> alarmRooms;
        private Boolean cameraDevicesForWarning;
        private Boolean lightDevicesForWarning;
        private Boolean soundDevicesForWarning;
        private Boolean tamper;
        private List<String> announciatorDevices;
        private List<String> fenreVex;
        private Boolean mobileDevicesForAlarm;

        /**
         * Any name is accepted here, null or empty included, although ProfileCache.putProfile
         * refuses such profiles.
         */
        public Builder(String name) {
            this.name = name;
        }

        /**
         * Stores the given list without copying it.
         */
        public Builder setAnnunciatorDevices(List<String> announIatorDevices) {
            this.announciatorDevices = announIatorDevices;
            return this;
        }

        public Builder setMobileDevicesForAlarm(Boolean mobileDevicesForAlarm) {
            this.mobileDevicesForAlarm = mobileDevicesForAlarm;
            return this;
        }

        public Builder setSoundDevicesForAlarm(Boolean soundDevicesForAlarm) {
            this.soundDevicesForAlarm = soundDevicesForAlarm;
            return this;
        }

        public Builder setSoundDevicesForWarning(Boolean soundDevicesForWarning) {
            this.soundDevicesForWarning = soundDevicesForWarning;
            return this;
        }

        public Builder setTamper(Boolean tamper) {
            this.tamper = tamper;
            return this;
        }

        public Builder setWarningRooms(List<AlarmRoom> warningRooms) {
            this.warningRooms = warningRooms;
            return this;
        }

        public Builder setAcousticDevicesForAlarm(Boolean acousticDevicesForAlarm) {
            this.acousticDevicesForAlarm = acousticDevicesForAlarm;
            return this;
        }

        public Builder setFenreVex(List<String> fenreVex) {
            this.fenreVex = fenreVex;
            return this;
        }

        /**
         * No range check: zero or negative values are stored as given.
         */
        public Builder setAlarmOffsetSeconds(int alarmOffsetSeconds) {
            this.alarmOffsetSeconds = alarmOffsetSeconds;
            return this;
        }

        public Builder setAlarmRooms(List<AlarmRoom> alarmRooms) {
            this.alarmRooms = alarmRooms;
            return this;
        }

        /**
         * Same as the alarm offset, unchecked and 0 when never called.
         */
        public Builder setArmedOffsetSeconds(int armedOffsetSeconds) {
            this.armedOffsetSeconds = armedOffsetSeconds;
            return this;
        }

        /**
         * Each call makes a new profile from the builder's current values.
         */
        public AlarmSystemProfile build() {
            return new AlarmSystemProfile(this);
        }

        public Builder setCameraDevicesForAlarm(Boolean cameraDevicesForAlarm) {
            this.cameraDevicesForAlarm = cameraDevicesForAlarm;
            return this;
        }

        public Builder setCameraDevicesForWarning(Boolean cameraDevicesForWarning) {
            this.cameraDevicesForWarning = cameraDevicesForWarning;
            return this;
        }

        public Builder setLightDevicesForAlarm(Boolean lightDevicesForAlarm) {
            this.lightDevicesForAlarm = lightDevicesForAlarm;
            return this;
        }

        public Builder setLightDevicesForWarning(Boolean lightDevicesForWarning) {
            this.lightDevicesForWarning = lightDevicesForWarning;
            return this;
        }
    }
}
