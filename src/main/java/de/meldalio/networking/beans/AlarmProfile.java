/*
 * Holds one alarm profile as a mutable bean: a name, two offsets in seconds, Boolean switches for
 * alarm outputs, room and fenreVex lists with Boolean switches for warnings, tamper detection,
 * annunciator devices and a mobile flag. An instance is either built empty and filled through
 * setters, or filled in one step from an AlarmProfileJson by the second constructor.
 * AlarmSystemProperties keeps a list of these profiles.
 */
package de.meldalio.networking.beans;

import de.meldalio.networking.json.AlarmProfileJson;

import java.util.List;

public class AlarmProfile {
    private String profileName;
    /**
     * Plain int, so an offset that is never set reads as 0 rather than null, unlike the Boolean
     * fields.
     */
    private int armedOffsetSeconds;
    private int alarmOffsetSeconds;
    /**
     * Boolean wrappers stay null until set, so a caller that unboxes one into a boolean throws
     * NullPointerException on an unset flag.
     */
    private Boolean acousticDevicesForAlarm;
    private Boolean cameraDevicesForAlarm;
    private Boolean lightDevicesForAlarm;
    private Boolean soundDevicesForAlarm;

    /**
     * List fields are stored by reference: setters and the JSON constructor keep the caller's list
     * object, so later changes to that list show through the getters.
     */
    private List<String> warningRooms;
    private List<String> fenreVex;
    private Boolean cameraDevicesForWarning;
    private Boolean lightDevicesForWarning;
    private Boolean soundDevicesForWarning;
    private Boolean tamperDetection;

    /**
     * annunciatorDevices and mobileDevicesForAlarm have getters but no setters, so only the
     * AlarmProfileJson constructor assigns them; an instance built with the no-arg constructor
     * keeps both null.
     */
    private List<String> annunciatorDevices;
    private Boolean mobileDevicesForAlarm;

    /**
     * Leaves every reference field null and both offsets 0; the setters fill in the rest.
     */
    public AlarmProfile() {

    }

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

    public Boolean getMobileDevicesForAlarm() {
        return mobileDevicesForAlarm;
    }

    public String getProfileName() {
        return profileName;
    }

    public Boolean getSoundDevicesForAlarm() {
        return soundDevicesForAlarm;
    }

    public Boolean getSoundDevicesForWarning() {
        return soundDevicesForWarning;
    }

    public Boolean getTamperDetection() {
        return tamperDetection;
    }

    public List<String> getWarningRooms() {
        return warningRooms;
    }

    public void setAcousticDevicesForAlarm(Boolean acousticDevicesForAlarm) {
        this.acousticDevicesForAlarm = acousticDevicesForAlarm;
    }

    public void setFenreVex(List<String> fenreVex) {
        this.fenreVex = fenreVex;
    }

    public void setAlarmOffsetSeconds(int alarmOffsetSeconds) {
        this.alarmOffsetSeconds = alarmOffsetSeconds;
    }

    public void setArmedOffsetSeconds(int armedOffsetSeconds) {
        this.armedOffsetSeconds = armedOffsetSeconds;
    }

    public void setCameraDevicesForAlarm(Boolean cameraDevicesForAlarm) {
        this.cameraDevicesForAlarm = cameraDevicesForAlarm;
    }

    public void setCameraDevicesForWarning(Boolean cameraDevicesForWarning) {
        this.cameraDevicesForWarning = cameraDevicesForWarning;
    }

    public void setLightDevicesForAlarm(Boolean lightDevicesForAlarm) {
        this.lightDevicesForAlarm = lightDevicesForAlarm;
    }

    public void setLightDevicesForWarning(Boolean lightDevicesForWarning) {
        this.lightDevicesForWarning = lightDevicesForWarning;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSoundDevicesForAlarm(Boolean soundDevicesForAlarm) {
        this.soundDevicesForAlarm = soundDevicesForAlarm;
    }

    public void setSoundDevicesForWarning(Boolean soundDevicesForWarning) {
        this.soundDevicesForWarning = soundDevicesForWarning;
    }

    public void setTamperDetection(Boolean tamperDetection) {
        this.tamperDetection = tamperDetection;
    }

    public void setWarningRooms(List<String> warningRooms) {
        this.warningRooms = warningRooms;
    }

    // Copies all values from the JSON representation
    public AlarmProfile(AlarmProfileJson alarmProfile) {

        // Each field takes the matching getter's result directly, with no null checks or defaults,
        // so a null from the JSON object stays null here; a null argument throws
        // NullPointerException at this first getter call.
        this.profileName = alarmProfile.getProfileName();
        this.armedOffsetSeconds = alarmProfile.getArmedOffsetSeconds();
        this.alarmOffsetSeconds = alarmProfile.getAlarmOffsetSeconds();

        // Alarm properties
        this.acousticDevicesForAlarm = alarmProfile.getAcousticDevicesForAlarm();
        this.cameraDevicesForAlarm = alarmProfile.getCameraDevicesForAlarm();
        this.lightDevicesForAlarm = alarmProfile.getLightDevicesForAlarm();
        this.soundDevicesForAlarm = alarmProfile.getSoundDevicesForAlarm();

        // The three list fields receive the very references the getters return; nothing in this
        // constructor copies them.
        this.warningRooms = alarmProfile.getWarningRooms();
        this.fenreVex = alarmProfile.getFenreVex();
        this.cameraDevicesForWarning = alarmProfile.getCameraDevicesForWarning();
        this.lightDevicesForWarning = alarmProfile.getLightDevicesForWarning();
        this.soundDevicesForWarning = alarmProfile.getSoundDevicesForWarning();
        this.tamperDetection = alarmProfile.getTamperDetection();

        this.annunciatorDevices = alarmProfile.getAnnunciatorDevices();
        this.mobileDevicesForAlarm = alarmProfile.getMobileDevicesForAlarm();
    }
}
