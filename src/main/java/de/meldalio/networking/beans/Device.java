/*
 * Holds the data of one device as a flat, mutable bean. Gson fills its private fields by
 * reflection from a JSON object, and other code reads and changes them through plain getters and
 * setters. No method checks, converts or links values: each setter overwrites exactly one field,
 * and lists and arrays pass by reference in both directions. Fields for unrelated features sit
 * side by side, so a record parsed from JSON keeps the Java default in every field whose key its
 * object lacked. toString renders the state as a single line of text.
 */
package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.json.SpeakerFavourites;
import de.meldalio.networking.json.SpeakerPlaylist;
import de.meldalio.networking.json.WaterDetectorJson;

import java.util.Arrays;
import java.util.List;

public class Device {

    /**
     * Filled from JSON key "uuid" or by setUuid. Nothing here checks its format, whether it is
     * present, or whether it is unique across devices.
     */
    private String uuid;
    /**
     * Gson maps this field to JSON key "name", in both reading and writing. A JSON key spelled
     * "deviceName" is ignored as unknown, yet the accessors keep the Java name, getDeviceName and
     * setDeviceName.
     */
    @SerializedName("name")
    private String deviceName;
    /**
     * Under Gson's built-in enum handling, a JSON string that matches no DeviceType constant
     * leaves this null instead of failing the parse. A switch on getType() without a null check
     * then throws NullPointerException.
     */
    private DeviceType type;

    private String folderName;
    private String functionalName;
    private String groupType;
    /**
     * Kept as raw text whatever the JSON held. Any numeric or boolean meaning must be parsed by
     * the reader, which must also allow for null when the key is missing.
     */
    private String value;
    /**
     * Gson builds the list and its Subtype elements from the generic field type. When the key is
     * absent the field stays null rather than becoming an empty list, so callers must check for
     * null before iterating.
     */
    private List<Subtype> subtypeList;
    private List<Attribute> attributeList;
    /**
     * status and state below are independent booleans, filled from keys "status" and "state". No
     * code keeps them in step, and each reads false when its key is missing.
     */
    private boolean status;
    /**
     * Readings such as temperature, brightness, humidity, hue, saturation and level are declared
     * as String. Gson therefore accepts either a JSON string or a JSON number for them; a number
     * 21.5 arrives as the text "21.5" and must be parsed by the caller.
     */
    private String temperature;
    private String setupConfigUid;
    /**
     * Bound to JSON key "parent_uuid". It is separate from parentId below, which uses key
     * "parentId". Neither is ever copied into the other, so a payload that carries one leaves the
     * other null.
     */
    @SerializedName("parent_uuid")
    private String parentUuid;
    private String vendor;

    private String image;
    private String semanticType;
    private String brightness;
    /**
     * A primitive int cannot tell "not sent" from zero: a missing key and an explicit 0 both read
     * back as 0 from getVolume. The same holds for orderId, duration, delayTime, sensitivity and
     * the two colour temperature bounds.
     */
    private int volume;
    private SpeakerFavourites favourites;
    private String humidity;
    private String hue;
    /**
     * The bounds are ints while colorTemperature itself is a String. No code checks that min is at
     * most max, or that the current value lies between them.
     */
    private int colorTemperatureMax;
    private int colorTemperatureMin;
    private String colorTemperature;
    private String colorMode;

    private String parentId;

    /**
     * Only stored and returned. The class defines no ordering of its own, so sorting by this value
     * is up to the caller.
     */
    private int orderId;

    private boolean state;

    /**
     * roomName and roomUuid are set independently. Changing one through its setter leaves the
     * other as it was.
     */
    private String roomName;

    private String roomUuid;

    private String saturation;

    private String level;

    private String currentTitle;

    private String currentArtist;

    private String currentPower;

    private String total;

    /**
     * Boxed Long, unlike the primitive long trigger times, so it stays null when absent. Assigning
     * getTimestamp() to a long variable then throws NullPointerException on unboxing.
     */
    private Long timestamp;

    private boolean load;

    /**
     * The fields isPlaying, isCameraRecording, isMotionPartOfCamera, isSmartCamera and
     * isRecordingSupported use their full names as JSON keys, while their setters drop the prefix.
     * JSON must therefore send "isPlaying" and not "playing", even though the setter is
     * setPlaying.
     */
    private boolean isPlaying;

    /**
     * A raw int array. setLayout stores the caller's array and getLayout returns that same array,
     * so writing to an element through either reference changes this device's layout.
     */
    private int[] layout;

    private String heatingCostSavings;

    private int duration;

    private String savingsUrl;

    private String anualConsumptionFormat;

    private String anualConsumption;

    private String consumption;

    private int delayTime;

    private boolean presenceSimulated;

    private String savingMode;

    private String currentPowerFormat;

    private String heatingCostSavingsUnit;

    private String totalPowerConsumption;

    private boolean frostDetected;

    private String webViewUrl;

    /**
     * The type is nested in WaterDetectorJson and reused here. Gson builds it from a nested JSON
     * object using that class's own fields, and the field stays null when the key is absent.
     */
    private WaterDetectorJson.ValueRange valueRange;

    /**
     * The three trigger times here and below (switch button, door bird, camera sensor) are
     * primitive longs. An absent key therefore yields 0, and this class fixes no unit for them.
     */
    private long switchButtonTriggerTime;

    private String switchButtonTriggerValue;

    /**
     * An array, whereas cameraSensorTriggerTypeList below is a List<String>. Both are filled
     * straight from a JSON array and are stored and returned by reference.
     */
    private String[] switchButtonTriggerTypes;

    private String switchButtonTriggerName;

    private String windLevel;

    private String windDirection;

    private boolean coordinator;
    private SpeakerPlaylist playlist;

    private long doorBirdTriggerTime;

    private String doorBirdTriggerValue;

    private String doorBirdTriggerName;

    private String logitechApiKey;

    private String logitechAccessoryId;

    private String smartCameraLiveViewLink;

    private String smartCameraLiveStreamingHlsUrl;

    private String smartCameraLiveStreamingDashUrl;

    private long cameraSensorTriggerTime;

    private String cameraSensorTriggerValue;

    private List<String> cameraSensorTriggerTypeList;

    private String cameraSensorTriggerName;

    private int sensitivity;

    private boolean alarmFlag;

    private boolean isCameraRecording;

    private boolean isMotionPartOfCamera;

    private boolean isSmartCamera;

    private boolean batteryLow;

    private boolean isRecordingSupported;

    private String streamingUrl;
    private String streamingQuality;

    private boolean supportsStreaming;

    private String webRtcAuthToken;

    private boolean cameraOn;

    private boolean supportsRtspStreaming;

    public String getAnualConsumption() {
        return anualConsumption;
    }

    public String getAnualConsumptionFormat() {
        return anualConsumptionFormat;
    }

    /**
     * Returns the stored list itself. Adding or removing elements on the result changes this
     * device, and the result is null when nothing ever set the list.
     */
    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public String getBrightness() {
        return brightness;
    }

    public String getCameraSensorTriggerName() {
        return cameraSensorTriggerName;
    }

    public long getCameraSensorTriggerTime() {
        return cameraSensorTriggerTime;
    }

    public List<String> getCameraSensorTriggerTypeList() {
        return cameraSensorTriggerTypeList;
    }

    public String getCameraSensorTriggerValue() {
        return cameraSensorTriggerValue;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    public int getColorTemperatureMax() {
        return colorTemperatureMax;
    }

    public int getColorTemperatureMin() {
        return colorTemperatureMin;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getCurrentArtist() {
        return currentArtist;
    }

    public String getCurrentPower() {
        return currentPower;
    }

    public String getCurrentPowerFormat() {
        return currentPowerFormat;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDoorBirdTriggerName() {
        return doorBirdTriggerName;
    }

    public long getDoorBirdTriggerTime() {
        return doorBirdTriggerTime;
    }

    public String getDoorBirdTriggerValue() {
        return doorBirdTriggerValue;
    }

    public int getDuration() {
        return duration;
    }

    public SpeakerFavourites getFavourites() {
        return favourites;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFunctionalName() {
        return functionalName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getHeatingCostSavings() {
        return heatingCostSavings;
    }

    public String getHeatingCostSavingsUnit() {
        return heatingCostSavingsUnit;
    }

    public String getHue() {
        return hue;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the same array held in the field, not a copy. It may be null when the JSON had no
     * "layout" key.
     */
    public int[] getLayout() {
        return layout;
    }

    public String getLevel() {
        return level;
    }

    public String getLogitechAccessoryId() {
        return logitechAccessoryId;
    }

    public String getLogitechApiKey() {
        return logitechApiKey;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public SpeakerPlaylist getPlaylist() {
        return playlist;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomUuid() {
        return roomUuid;
    }

    public String getSaturation() {
        return saturation;
    }

    public String getSavingMode() {
        return savingMode;
    }

    public String getSavingsUrl() {
        return savingsUrl;
    }

    public String getSemanticType() {
        return semanticType;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public String getSetupConfigUid() {
        return setupConfigUid;
    }

    public String getSmartCameraLiveStreamingDashUrl() {
        return smartCameraLiveStreamingDashUrl;
    }

    public String getSmartCameraLiveStreamingHlsUrl() {
        return smartCameraLiveStreamingHlsUrl;
    }

    public String getSmartCameraLiveViewLink() {
        return smartCameraLiveViewLink;
    }

    public String getStreamingQuality() {
        return streamingQuality;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }

    public List<Subtype> getSubtypeList() {
        return subtypeList;
    }

    /**
     * Boolean read with a get prefix, unlike isSupportsStreaming. The two read separate fields, so
     * general streaming support and RTSP support can disagree.
     */
    public boolean getSupportsRtspStreaming() {
        return supportsRtspStreaming;
    }

    public String getSwitchButtonTriggerName() {
        return switchButtonTriggerName;
    }

    public long getSwitchButtonTriggerTime() {
        return switchButtonTriggerTime;
    }

    public String[] getSwitchButtonTriggerTypes() {
        return switchButtonTriggerTypes;
    }

    public String getSwitchButtonTriggerValue() {
        return switchButtonTriggerValue;
    }

    public String getTemperature() {
        return temperature;
    }

    /**
     * May return null, so check for null or keep the result as a Long before using it as a number.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPowerConsumption() {
        return totalPowerConsumption;
    }

    /**
     * Null when the JSON lacked "type" or held an unrecognised name, as described at the field.
     */
    public DeviceType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public WaterDetectorJson.ValueRange getValueRange() {
        return valueRange;
    }

    public String getVendor() {
        return vendor;
    }

    public int getVolume() {
        return volume;
    }

    public String getWebRtcAuthToken() {
        return webRtcAuthToken;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public boolean isAlarmFlag() {
        return alarmFlag;
    }

    public boolean isBatteryLow() {
        return batteryLow;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public boolean isCameraRecording() {
        return isCameraRecording;
    }

    public boolean isCoordinator() {
        return coordinator;
    }

    public boolean isFrostDetected() {
        return frostDetected;
    }

    public boolean isLoad() {
        return load;
    }

    public boolean isMotionPartOfCamera() {
        return isMotionPartOfCamera;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPresenceSimulated() {
        return presenceSimulated;
    }

    public boolean isRecordingSupported() {
        return isRecordingSupported;
    }

    public boolean isSmartCamera() {
        return isSmartCamera;
    }

    /**
     * Reads state, not status. The two flags are unrelated here, so use whichever one the data
     * source fills.
     */
    public boolean isState() {
        return state;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isSupportsStreaming() {
        return supportsStreaming;
    }

    public void setAlarmFlag(boolean alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public void setAnualConsumption(String anualConsumption) {
        this.anualConsumption = anualConsumption;
    }

    public void setAnualConsumptionFormat(String anualConsumptionFormat) {
        this.anualConsumptionFormat = anualConsumptionFormat;
    }

    /**
     * Stores the given list as is. Later changes the caller makes to that list show through this
     * device, and passing null clears the field.
     */
    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }

    public void setBatteryLow(boolean batteryLow) {
        this.batteryLow = batteryLow;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    /**
     * Writes the is-prefixed field directly because the parameter name differs from it. The JSON
     * key stays "isCameraRecording".
     */
    public void setCameraRecording(boolean cameraRecording) {
        isCameraRecording = cameraRecording;
    }

    public void setCameraSensorTriggerName(String cameraSensorTriggerName) {
        this.cameraSensorTriggerName = cameraSensorTriggerName;
    }

    public void setCameraSensorTriggerTime(long cameraSensorTriggerTime) {
        this.cameraSensorTriggerTime = cameraSensorTriggerTime;
    }

    public void setCameraSensorTriggerTypeList(List<String> cameraSensorTriggerTypeList) {
        this.cameraSensorTriggerTypeList = cameraSensorTriggerTypeList;
    }

    public void setCameraSensorTriggerValue(String cameraSensorTriggerValue) {
        this.cameraSensorTriggerValue = cameraSensorTriggerValue;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setColorTemperature(String colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setColorTemperatureMax(int colorTemperatureMax) {
        this.colorTemperatureMax = colorTemperatureMax;
    }

    public void setColorTemperatureMin(int colorTemperatureMin) {
        this.colorTemperatureMin = colorTemperatureMin;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setCoordinator(boolean coordinator) {
        this.coordinator = coordinator;
    }

    public void setCurrentArtist(String currentArtist) {
        this.currentArtist = currentArtist;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public void setCurrentPowerFormat(String currentPowerFormat) {
        this.currentPowerFormat = currentPowerFormat;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDoorBirdTriggerName(String doorBirdTriggerName) {
        this.doorBirdTriggerName = doorBirdTriggerName;
    }

    public void setDoorBirdTriggerTime(long doorBirdTriggerTime) {
        this.doorBirdTriggerTime = doorBirdTriggerTime;
    }

    public void setDoorBirdTriggerValue(String doorBirdTriggerValue) {
        this.doorBirdTriggerValue = doorBirdTriggerValue;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavourites(SpeakerFavourites favourites) {
        this.favourites = favourites;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFrostDetected(boolean frostDetected) {
        this.frostDetected = frostDetected;
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setHeatingCostSavings(String heatingCostSavings) {
        this.heatingCostSavings = heatingCostSavings;
    }

    public void setHeatingCostSavingsUnit(String heatingCostSavingsUnit) {
        this.heatingCostSavingsUnit = heatingCostSavingsUnit;
    }

    public void setHue(String hue) {
        this.hue = hue;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Keeps a reference to the caller's array, so the caller must not reuse it for another device.
     */
    public void setLayout(int[] layout) {
        this.layout = layout;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setLogitechAccessoryId(String logitechAccessoryId) {
        this.logitechAccessoryId = logitechAccessoryId;
    }

    public void setLogitechApiKey(String logitechApiKey) {
        this.logitechApiKey = logitechApiKey;
    }

    public void setMotionPartOfCamera(boolean motionPartOfCamera) {
        isMotionPartOfCamera = motionPartOfCamera;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    /**
     * Sets field isPlaying. Gson reads and writes that same field under the key "isPlaying".
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPlaylist(SpeakerPlaylist playlist) {
        this.playlist = playlist;
    }

    public void setPresenceSimulated(boolean presenceSimulated) {
        this.presenceSimulated = presenceSimulated;
    }

    public void setRecordingSupported(boolean recordingSupported) {
        isRecordingSupported = recordingSupported;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUuid(String roomUuid) {
        this.roomUuid = roomUuid;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public void setSavingMode(String savingMode) {
        this.savingMode = savingMode;
    }

    public void setSavingsUrl(String savingsUrl) {
        this.savingsUrl = savingsUrl;
    }

    public void setSemanticType(String semanticType) {
        this.semanticType = semanticType;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSetupConfigUid(String setupConfigUid) {
        this.setupConfigUid = setupConfigUid;
    }

    public void setSmartCamera(boolean smartCamera) {
        isSmartCamera = smartCamera;
    }

    public void setSmartCameraLiveStreamingDashUrl(String smartCameraLiveStreamingDashUrl) {
        this.smartCameraLiveStreamingDashUrl = smartCameraLiveStreamingDashUrl;
    }

    public void setSmartCameraLiveStreamingHlsUrl(String smartCameraLiveStreamingHlsUrl) {
        this.smartCameraLiveStreamingHlsUrl = smartCameraLiveStreamingHlsUrl;
    }

    public void setSmartCameraLiveViewLink(String smartCameraLiveViewLink) {
        this.smartCameraLiveViewLink = smartCameraLiveViewLink;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStreamingQuality(String streamingQuality) {
        this.streamingQuality = streamingQuality;
    }

    public void setStreamingUrl(String streamingUrl) {
        this.streamingUrl = streamingUrl;
    }

    public void setSubtypeList(List<Subtype> subtypeList) {
        this.subtypeList = subtypeList;
    }

    public void setSupportsRtspStreaming(boolean supportsRtspStreaming) {
        this.supportsRtspStreaming = supportsRtspStreaming;
    }

    public void setSupportsStreaming(boolean supportsStreaming) {
        this.supportsStreaming = supportsStreaming;
    }

    public void setSwitchButtonTriggerName(String switchButtonTriggerName) {
        this.switchButtonTriggerName = switchButtonTriggerName;
    }

    public void setSwitchButtonTriggerTime(long switchButtonTriggerTime) {
        this.switchButtonTriggerTime = switchButtonTriggerTime;
    }

    public void setSwitchButtonTriggerTypes(String[] switchButtonTriggerTypes) {
        this.switchButtonTriggerTypes = switchButtonTriggerTypes;
    }

    public void setSwitchButtonTriggerValue(String switchButtonTriggerValue) {
        this.switchButtonTriggerValue = switchButtonTriggerValue;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Accepts null, which getTimestamp then returns unchanged.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPowerConsumption(String totalPowerConsumption) {
        this.totalPowerConsumption = totalPowerConsumption;
    }

    /**
     * No validation is done. A null here prints as type=null in toString and makes a switch on the
     * type throw.
     */
    public void setType(DeviceType type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueRange(WaterDetectorJson.ValueRange valueRange) {
        this.valueRange = valueRange;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWebRtcAuthToken(String webRtcAuthToken) {
        this.webRtcAuthToken = webRtcAuthToken;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    /**
     * Builds one line starting with Device{ from the current field values. String fields are
     * wrapped in single quotes, so deviceName "Lamp" prints as deviceName='Lamp' and a null name
     * as deviceName='null'. Lists and the nested favourites, playlist and valueRange objects print
     * through their own toString. Primitives print bare: a volume of 0 shows as volume=0.
     */
    @Override
    public String toString() {
        // layout goes through Arrays.toString so its elements appear instead of the array's
        // identity text. The values {2, 3} print as layout='[2, 3]', and a null array prints as
        // layout='null'.
        return "Device{" +
                "alarmFlag=" + alarmFlag +
                ", anualConsumption='" + anualConsumption + '\'' +
                ", anualConsumptionFormat='" + anualConsumptionFormat + '\'' +
                ", attributeList=" + attributeList +
                ", batteryLow=" + batteryLow +
                ", brightness='" + brightness + '\'' +
                ", cameraSensorTriggerName='" + cameraSensorTriggerName + '\'' +
                ", cameraSensorTriggerTime=" + cameraSensorTriggerTime +
                ", cameraSensorTriggerTypeList=" + cameraSensorTriggerTypeList +
                ", cameraSensorTriggerValue='" + cameraSensorTriggerValue + '\'' +
                ", colorTemperature='" + colorTemperature + '\'' +
                ", colorTemperatureMax=" + colorTemperatureMax +
                ", colorTemperatureMin=" + colorTemperatureMin +
                ", colorMode='" + colorMode + '\'' +
                ", consumption='" + consumption + '\'' +
                ", coordinator=" + coordinator +
                ", currentArtist='" + currentArtist + '\'' +
                ", currentPower='" + currentPower + '\'' +
                ", currentPowerFormat='" + currentPowerFormat + '\'' +
                ", currentTitle='" + currentTitle + '\'' +
                ", delayTime=" + delayTime +
                ", deviceName='" + deviceName + '\'' +
                ", doorBirdTriggerName='" + doorBirdTriggerName + '\'' +
                ", doorBirdTriggerTime=" + doorBirdTriggerTime +
                ", doorBirdTriggerValue='" + doorBirdTriggerValue + '\'' +
                ", duration=" + duration +
                ", favourites=" + favourites +
                ", folderName='" + folderName + '\'' +
                ", frostDetected=" + frostDetected +
                ", functionalName='" + functionalName + '\'' +
                ", groupType='" + groupType + '\'' +
                ", heatingCostSavings='" + heatingCostSavings + '\'' +
                ", heatingCostSavingsUnit='" + heatingCostSavingsUnit + '\'' +
                ", hue='" + hue + '\'' +
                ", humidity='" + humidity + '\'' +
                ", image='" + image + '\'' +
                ", isCameraRecording=" + isCameraRecording +
                ", isMotionPartOfCamera=" + isMotionPartOfCamera +
                ", isPlaying=" + isPlaying +
                ", isRecordingSupported=" + isRecordingSupported +
                ", supportsStreaming=" + supportsStreaming +
                ", cameraOn=" + cameraOn +
                ", isSmartCamera=" + isSmartCamera +
                ", level='" + level + '\'' +
                ", load=" + load +
                ", logitechAccessoryId='" + logitechAccessoryId + '\'' +
                ", logitechApiKey='" + logitechApiKey + '\'' +
                ", orderId=" + orderId +
                ", parentId='" + parentId + '\'' +
                ", parentUuid='" + parentUuid + '\'' +
                ", playlist=" + playlist +
                ", presenceSimulated=" + presenceSimulated +
                ", roomName='" + roomName + '\'' +
                ", roomUuid='" + roomUuid + '\'' +
                ", saturation='" + saturation + '\'' +
                ", savingMode='" + savingMode + '\'' +
                ", savingsUrl='" + savingsUrl + '\'' +
                ", semanticType='" + semanticType + '\'' +
                ", sensitivity=" + sensitivity +
                ", setupConfigUid='" + setupConfigUid + '\'' +
                ", smartCameraLiveStreamingDashUrl='" + smartCameraLiveStreamingDashUrl + '\'' +
                ", smartCameraLiveStreamingHlsUrl='" + smartCameraLiveStreamingHlsUrl + '\'' +
                ", smartCameraLiveViewLink='" + smartCameraLiveViewLink + '\'' +
                ", state=" + state +
                ", status=" + status +
                ", streamingQuality='" + streamingQuality + '\'' +
                ", streamingUrl='" + streamingUrl + '\'' +
                ", subtypeList=" + subtypeList +
                ", supportsRtspStreaming=" + supportsRtspStreaming +
                ", temperature='" + temperature + '\'' +
                ", timestamp=" + timestamp +
                ", total='" + total + '\'' +
                ", totalPowerConsumption='" + totalPowerConsumption + '\'' +
                ", type=" + type +
                ", uuid='" + uuid + '\'' +
                ", value='" + value + '\'' +
                ", valueRange=" + valueRange +
                ", vendor='" + vendor + '\'' +
                ", volume=" + volume +
                ", webRtcAuthToken='" + webRtcAuthToken + '\'' +
                ", webViewUrl='" + webViewUrl + '\'' +
                ", windDirection='" + windDirection + '\'' +
                ", windLevel='" + windLevel + '\'' +
                ", layout='" + Arrays.toString(layout) + '\'' +
                '}';
    }
}
