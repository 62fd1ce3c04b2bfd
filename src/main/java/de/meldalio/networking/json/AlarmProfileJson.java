/*
 * Gson bean for one alarm profile: which device groups react on alarm or warning, two offsets in
 * seconds, tamper detection and the warning rooms. Each public string constant equals the name,
 * and so the default Gson key, of the field declared right after it. Flags use Boolean, so an
 * absent key reads as null rather than false, while the two offsets are primitive ints.
 */
package de.meldalio.networking.json;

import java.util.List;

public class AlarmProfileJson {

    public static final String PROFILE_NAME = "profileName";
    private String profileName;

    /**
     * ALARM_DEVICES is bound to the key "fenreVex", which getFenreVex returns as a list of
     * strings.
     */
    public static final String ALARM_DEVICES = "fenreVex";
    private List<String> fenreVex;

    /**
     * annunciatorDevices and mobileDevicesForAlarm have no key constant; Gson still reads them
     * under their field names.
     */
    private List<String> annunciatorDevices;

    public static final String ALARM_OFFSET = "alarmOffsetSeconds";
    /**
     * In seconds; reads 0 both when the key is absent and when it is sent as 0, since the field is
     * a primitive int.
     */
    private int alarmOffsetSeconds;

    public static final String ARMED_OFFSET = "armedOffsetSeconds";
    private int armedOffsetSeconds;

    public static final String CAMERA_DEVICE_ALARM = "cameraDevicesForAlarm";
    private Boolean cameraDevicesForAlarm;

    public static final String CAMERA_DEVICE_WARNING = "cameraDevicesForWarning";
    private Boolean cameraDevicesForWarning;

    public static final String LIGHT_DEVICE_ALARM = "lightDevicesForAlarm";
    private Boolean lightDevicesForAlarm;

    public static final String LIGHT_DEVICE_WARNING = "lightDevicesForWarning";
    private Boolean lightDevicesForWarning;

    private Boolean mobileDevicesForAlarm;

    public static final String SIRENE_DEVICE_ALARM = "acousticDevicesForAlarm";
    private Boolean acousticDevicesForAlarm;

    public static final String SOUND_DEVICE_ALARM = "soundDevicesForAlarm";
    private Boolean soundDevicesForAlarm;

    public static final String SOUND_DEVICE_WARNING = "soundDevicesForWarning";
    private Boolean soundDevicesForWarning;

    public static final String TAMPER_DETECTION = "tamper";
    private Boolean tamper;

    public static final String WARNING_ROOMS = "warningRooms";
    private List<String> warningRooms;

    public AlarmProfileJson() {
        /* Empty constructor to support GSON deserialization */
    }

    /* Accessors */

    public Boolean getAcousticDevicesForAlarm() {
        return acousticDevicesForAlarm;
    }

    public List<String> getFenreVex() {
        return fenreVex;
    }

    public int getAlarmOffsetSeconds() {
        return alarmOffsetSeconds;
    }

    public List<String> getAnnunciatorDevices() {
        return annunciatorDevices;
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

    public Boolean getMobileDevicesForAlarm() { return mobileDevicesForAlarm; }

    public String getProfileName() {
        return profileName;
    }

    public Boolean getSoundDevicesForAlarm() {
        return soundDevicesForAlarm;
    }

    public Boolean getSoundDevicesForWarning() {
        return soundDevicesForWarning;
    }

    /**
     * Reads the "tamper" key; the getter name differs from the field name.
     */
    public Boolean getTamperDetection() {
        return tamper;
    }

    public List<String> getWarningRooms() {
        return warningRooms;
    }
}
