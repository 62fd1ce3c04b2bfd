/*
 * Holds a device configuration snapshot mapped from JSON through Gson key annotations and passes
 * it between Android components as a Parcelable. Every field except streamingEnabled is a
 * reference type, so a key missing from the JSON stays null, and most getters hand that null back;
 * streamingEnabled defaults to false. getBatteryLevel turns null into 0, and isPirWakeUp turns
 * null into false. Nested camera settings sit in SensorDimension, SoftwarePtz and VideoStream
 * objects, which are parcelled as Parcelables. toString and writeToParcel list the fields in one
 * shared order, and the Parcel constructor must mirror that order exactly.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration implements Parcelable {

    @SerializedName("batteryCharging")
    @Expose
    private Boolean batteryCharging;

    /**
     * Boxed, so an absent key shows up as null here, although getBatteryLevel hides that by
     * returning 0 for null.
     */
    @SerializedName("batteryLevel")
    @Expose
    private Integer batteryLevel;

    @SerializedName("batteryLevelEventsOn")
    @Expose
    private Boolean batteryLevelEventsOn;

    @SerializedName("batteryProfile")
    @Expose
    private String batteryProfile;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("currentTime")
    @Expose
    private String currentTime;

    /**
     * Package-private, unlike most fields, so classes in this package can read or assign it
     * directly without the getter.
     */
    @SerializedName("decorativeMount")
    @Expose
    String decorativeMount;

    @SerializedName("debugMsgToNode")
    @Expose
    private Boolean debugMsgToNode;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    @SerializedName("firmwareDate")
    @Expose
    private String firmwareDate;

    @SerializedName("firmwareVersion")
    @Expose
    private String firmwareVersion;

    @SerializedName("horizontalFlip")
    @Expose
    private Boolean horizontalFlip;

    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;

    @SerializedName("ledEnabled")
    @Expose
    private Boolean ledEnabled;

    @SerializedName("macAddress")
    @Expose
    private String macAddress;

    @SerializedName("microphoneGain")
    @Expose
    private Integer microphoneGain;

    @SerializedName("microphoneOn")
    @Expose
    private Boolean microphoneOn;

    @SerializedName("modelNumber")
    @Expose
    private String modelNumber;

    @SerializedName("motionDetectionSensitivity")
    @Expose
    private Integer motionDetectionSensitivity;

    @SerializedName("nightVisionIrLedsEnabled")
    @Expose
    private Boolean nightVisionIrLedsEnabled;

    /**
     * Parcelled with writeStringList and read back with createStringArrayList, so the unparcelled
     * copy holds a new list object rather than this one.
     */
    @SerializedName("ntpServers")
    @Expose
    private List<String> ntpServers;

    @SerializedName("pirMaxClipLength")
    @Expose
    private Integer pirMaxClipLength;

    /**
     * Package-private like decorativeMount, so same-package code can bypass getPirSensitivity.
     */
    @SerializedName("pirSensitivity")
    @Expose
    Integer pirSensitivity;

    /**
     * Also package-private; getPirTestMode returns the raw Boolean, which is null when the key is
     * absent.
     */
    @SerializedName("pirTestMode")
    @Expose
    Boolean pirTestMode;

    /**
     * Read through isPirWakeUp, which reports null as false; writeToParcel still stores the raw
     * value, so null survives a parcel round trip.
     */
    @SerializedName("pirWakeUp")
    @Expose
    private Boolean pirWakeUp;

    @SerializedName("powerSource")
    @Expose
    private String powerSource;

    @SerializedName("privacyMode")
    @Expose
    private Boolean privacyMode;

    @SerializedName("saveBattery")
    @Expose
    private Boolean saveBattery;

    /**
     * Nested object; it has to be Parcelable for writeParcelable and readParcelable to carry it.
     */
    @SerializedName("sensorDimension")
    @Expose
    private SensorDimension sensorDimension;

    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    @SerializedName("cameraMount")
    @Expose
    private String cameraMount;

    @SerializedName("softwarePtz")
    @Expose
    private SoftwarePtz softwarePtz;

    @SerializedName("speakerOn")
    @Expose
    private Boolean speakerOn;

    @SerializedName("speakerVolume")
    @Expose
    private Integer speakerVolume;

    @SerializedName("timeInSync")
    @Expose
    private Boolean timeInSync;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    @SerializedName("verticalFlip")
    @Expose
    private Boolean verticalFlip;

    /**
     * A nested Parcelable like sensorDimension and softwarePtz; null when absent and parcelled as
     * null.
     */
    @SerializedName("videoStream")
    @Expose
    private VideoStream videoStream;

    @SerializedName("wifiLevelEventsOn")
    @Expose
    private Boolean wifiLevelEventsOn;

    @SerializedName("wifiSignalStrength")
    @Expose
    private Integer wifiSignalStrength;

    @SerializedName("wifiSsid")
    @Expose
    private String wifiSsid;

    @SerializedName("audioDetectionOn")
    @Expose
    private Boolean audioDetectionOn;

    @SerializedName("audioDetectionSensitivity")
    @Expose
    private Integer audioDetectionSensitivity;

    /**
     * The only primitive field: when the key is absent it stays false, and it can never hold null,
     * so it is parcelled with writeInt rather than writeValue.
     */
    @SerializedName("streamingEnabled")
    @Expose
    private boolean streamingEnabled;

    /**
     * Three states, like the other boxed flags: true, false, or null when the response omitted the
     * key; getHomekitEnabled returns it unchanged.
     */
    @SerializedName("homekitEnabled")
    @Expose
    private Boolean homekitEnabled;

    @SerializedName("homekitIsAvailable")
    @Expose
    private Boolean homekitIsAvailable;

    @SerializedName("homekitStatus")
    @Expose
    private String homekitStatus;

    /**
     * Leaves every field at its default: null for references and false for streamingEnabled.
     */
    public Configuration() {
    }

    /**
     * Getters like this return the raw boxed value, including null; a caller that unboxes such a
     * Boolean or Integer directly will throw a NullPointerException on null.
     */
    public Boolean getHorizontalFlip() {
        return horizontalFlip;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Boolean getLedEnabled() {
        return ledEnabled;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Integer getMicrophoneGain() {
        return microphoneGain;
    }

    public Boolean getMicrophoneOn() {
        return microphoneOn;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public Integer getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public Boolean getNightVisionIrLedsEnabled() {
        return nightVisionIrLedsEnabled;
    }

    public List<String> getNtpServers() {
        // Returns the stored list itself, so changes made by the caller alter this object's state.
        return ntpServers;
    }

    public Integer getPirMaxClipLength() {
        return pirMaxClipLength;
    }

    public Integer getPirSensitivity() {
        return pirSensitivity;
    }

    public Boolean getPirTestMode() {
        return pirTestMode;
    }

    public String getPowerSource() {
        return powerSource;
    }

    public Boolean getPrivacyMode() {
        return privacyMode;
    }

    public Boolean getSaveBattery() {
        return saveBattery;
    }

    public SensorDimension getSensorDimension() {
        return sensorDimension;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public SoftwarePtz getSoftwarePtz() {
        return softwarePtz;
    }

    public Boolean getSpeakerOn() {
        return speakerOn;
    }

    public Integer getSpeakerVolume() {
        return speakerVolume;
    }

    public Boolean getTimeInSync() {
        return timeInSync;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Boolean getVerticalFlip() {
        return verticalFlip;
    }

    public VideoStream getVideoStream() {
        return videoStream;
    }

    public Boolean getWifiLevelEventsOn() {
        return wifiLevelEventsOn;
    }

    public Boolean getAudioDetectionOn() {
        return audioDetectionOn;
    }

    public Integer getWifiSignalStrength() {
        return wifiSignalStrength;
    }

    public Integer getAudioDetectionSensitivity() {
        return audioDetectionSensitivity;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public Boolean isPirWakeUp() {
        // Boolean.TRUE.equals treats null and false alike, so callers never get null here even
        // though the return type is a boxed Boolean.
        return Boolean.TRUE.equals(pirWakeUp);
    }

    /**
     * Plain boolean; it is false both when the JSON said false and when it lacked the key.
     */
    public boolean isStreamingEnabled() {
        return streamingEnabled;
    }

    public Boolean getBatteryCharging() {
        return batteryCharging;
    }

    public int getBatteryLevel() {
        // Unboxes with a fallback: batteryLevel null gives 0 and 57 gives 57, so callers cannot
        // tell an absent value from a reported 0.
        return batteryLevel != null ? batteryLevel : 0;
    }

    public Boolean getBatteryLevelEventsOn() {
        return batteryLevelEventsOn;
    }

    public String getBatteryProfile() {
        return batteryProfile;
    }

    public String getCameraMount() {
        return cameraMount;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public Boolean getDebugMsgToNode() {
        return debugMsgToNode;
    }

    public String getDecorativeMount() {
        return decorativeMount;
    }

    @Override
    public String toString() {
        // Multi-line dump in the same field order as writeToParcel; nested objects print through
        // their own toString, and batteryLevel and pirWakeUp go through their defaulting getters,
        // so for a null field those two lines show 0 or false rather than null.
        return "{" +
            "\n    deviceName = '" + getDeviceName() + "'" +
            "\n    modelNumber = '" + getModelNumber() + "'" +
            "\n    serialNumber = '" + getSerialNumber() + "'" +
            "\n    firmwareVersion = '" + getFirmwareVersion() + "'" +
            "\n    firmwareDate = '" + getFirmwareDate() + "'" +
            "\n    country = '" + getCountry() + "'" +
            "\n    currentTime = '" + getCurrentTime() + "'" +
            "\n    ntpServers = " + getNtpServers() +
            "\n    timeInSync = " + getTimeInSync() +
            "\n    timeZone = '" + getTimeZone() + "'" +
            "\n    wifiSsid = '" + getWifiSsid() + "'" +
            "\n    wifiSignalStrength = " + getWifiSignalStrength() +
            "\n    wifiLevelEventsOn = " + getWifiLevelEventsOn() +
            "\n    macAddress = '" + getMacAddress() + "'" +
            "\n    ipAddress = '" + getIpAddress() + "'" +
            "\n    batteryLevel = " + getBatteryLevel() +
            "\n    batteryCharging = " + getBatteryCharging() +
            "\n    sensorDimension = " + getSensorDimension() +
            "\n    horizontalFlip = " + getHorizontalFlip() +
            "\n    verticalFlip = " + getVerticalFlip() +
            "\n    softwarePtz = " + getSoftwarePtz() +
            "\n    microphoneOn = " + getMicrophoneOn() +
            "\n    microphoneGain = " + getMicrophoneGain() +
            "\n    speakerOn = " + getSpeakerOn() +
            "\n    speakerVolume = " + getSpeakerVolume() +
            "\n    privacyMode = " + getPrivacyMode() +
            "\n    motionDetectionSensitivity = " + getMotionDetectionSensitivity() +
            "\n    audioDetectionOn = " + getAudioDetectionOn() +
            "\n    audioDetectionSensitivity = " + getAudioDetectionSensitivity() +
            "\n    streamingEnabled = '" + isStreamingEnabled() + "'" +
            "\n    videoStream = " + getVideoStream() +
            "\n    ledEnabled = " + getLedEnabled() +
            "\n    saveBattery = " + getSaveBattery() +
            "\n    batteryLevelEventsOn = " + getBatteryLevelEventsOn() +
            "\n    debugMsgToNode = " + getDebugMsgToNode() +
            "\n    powerSource = " + getPowerSource() +
            "\n    nightVisionIrLedsEnabled = " + getNightVisionIrLedsEnabled() +
            "\n    pirMaxClipLength = " + getPirMaxClipLength() +
            "\n    cameraMount = " + getCameraMount() +
            "\n    batteryProfile = " + getBatteryProfile() +
            "\n    decorativeMount = " + getDecorativeMount() +
            "\n    pirSensitivity = " + getPirSensitivity() +
            "\n    pirTestMode = " + getPirTestMode() +
            "\n    homekitEnabled = " + getHomekitEnabled() +
            "\n    homekitIsAvailable = " + getHomekitIsAvailable() +
            "\n    homekitStatus = " + getHomekitStatus() +
            "\n    pirWakeUp = " + isPirWakeUp() +
            "\n}\n";
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmwareDate() {
        return firmwareDate;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceName);
        dest.writeString(this.modelNumber);
        dest.writeString(this.serialNumber);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.firmwareDate);
        dest.writeString(this.country);
        dest.writeString(this.currentTime);
        dest.writeStringList(this.ntpServers);
        dest.writeValue(this.timeInSync);
        dest.writeString(this.timeZone);
        dest.writeString(this.wifiSsid);
        dest.writeValue(this.wifiSignalStrength);
        dest.writeValue(this.wifiLevelEventsOn);
        dest.writeString(this.macAddress);
        dest.writeString(this.ipAddress);
        // Parcelled raw, not through getBatteryLevel, so a null level is still null on the
        // receiving side.
        dest.writeValue(this.batteryLevel);
        dest.writeValue(this.batteryCharging);
        // Passes the caller's flags through to the nested object's own writeToParcel.
        dest.writeParcelable(this.sensorDimension, flags);
        dest.writeValue(this.horizontalFlip);
        dest.writeValue(this.verticalFlip);
        dest.writeParcelable(this.softwarePtz, flags);
        dest.writeValue(this.microphoneOn);
        dest.writeValue(this.microphoneGain);
        dest.writeValue(this.speakerOn);
        dest.writeValue(this.speakerVolume);
        dest.writeValue(this.privacyMode);
        dest.writeValue(this.motionDetectionSensitivity);
        dest.writeValue(this.audioDetectionOn);
        dest.writeValue(this.audioDetectionSensitivity);
        dest.writeInt(this.streamingEnabled ? 1 : 0);
        dest.writeParcelable(this.videoStream, flags);
        dest.writeValue(this.ledEnabled);
        dest.writeValue(this.saveBattery);
        dest.writeValue(this.batteryLevelEventsOn);
        dest.writeValue(this.debugMsgToNode);
        dest.writeString(this.powerSource);
        dest.writeValue(this.nightVisionIrLedsEnabled);
        dest.writeValue(this.pirMaxClipLength);
        dest.writeString(this.cameraMount);
        dest.writeString(this.batteryProfile);
        dest.writeString(this.decorativeMount);
        dest.writeValue(this.pirSensitivity);
        dest.writeValue(this.pirTestMode);
        dest.writeValue(this.homekitEnabled);
        dest.writeValue(this.homekitIsAvailable);
        dest.writeString(this.homekitStatus);
        // The last value written; a field appended after it must also be read last in the Parcel
        // constructor.
        dest.writeValue(this.pirWakeUp);
    }

    public Boolean getHomekitEnabled() {
        return homekitEnabled;
    }

    public Boolean getHomekitIsAvailable() {
        return homekitIsAvailable;
    }

    public String getHomekitStatus() {
        return homekitStatus;
    }

    /**
     * Mirrors writeToParcel line for line; adding, removing or reordering a field on one side only
     * makes every later read take the wrong value, or throw when a cast such as (Boolean) meets an
     * Integer.
     */
    protected Configuration(Parcel in) {
        this.deviceName = in.readString();
        this.modelNumber = in.readString();
        this.serialNumber = in.readString();
        this.firmwareVersion = in.readString();
        this.firmwareDate = in.readString();
        this.country = in.readString();
        this.currentTime = in.readString();
        // Returns null when writeStringList stored null, so a missing list stays missing.
        this.ntpServers = in.createStringArrayList();
        // readValue returns Object, so each boxed value is cast back to the type written at the
        // matching position.
        this.timeInSync = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.timeZone = in.readString();
        this.wifiSsid = in.readString();
        this.wifiSignalStrength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wifiLevelEventsOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.macAddress = in.readString();
        this.ipAddress = in.readString();
        this.batteryLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.batteryCharging = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readParcelable uses the given class loader to find the nested type's CREATOR; a null
        // written by writeParcelable comes back as null.
        this.sensorDimension = in.readParcelable(SensorDimension.class.getClassLoader());
        this.horizontalFlip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.verticalFlip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.softwarePtz = in.readParcelable(SoftwarePtz.class.getClassLoader());
        this.microphoneOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.microphoneGain = (Integer) in.readValue(Integer.class.getClassLoader());
        this.speakerOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.speakerVolume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.privacyMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.motionDetectionSensitivity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioDetectionOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.audioDetectionSensitivity = (Integer) in.readValue(Integer.class.getClassLoader());
        // Only 1 is read as true, matching the 1 or 0 written for this primitive.
        this.streamingEnabled = in.readInt() == 1;
        this.videoStream = in.readParcelable(VideoStream.class.getClassLoader());
        this.ledEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.saveBattery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.batteryLevelEventsOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.debugMsgToNode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.powerSource = in.readString();
        this.nightVisionIrLedsEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pirMaxClipLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cameraMount = in.readString();
        this.batteryProfile = in.readString();
        this.decorativeMount = in.readString();
        this.pirSensitivity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pirTestMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.homekitEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.homekitIsAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.homekitStatus = in.readString();
        // Read last, matching its position at the end of writeToParcel.
        this.pirWakeUp = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this Creator to rebuild instances and typed arrays; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Configuration> CREATOR = new Parcelable.Creator<Configuration>() {

        @Override
        public Configuration createFromParcel(Parcel source) {
            return new Configuration(source);
        }

        @Override
        public Configuration[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new Configuration[size];
        }
    };

}
