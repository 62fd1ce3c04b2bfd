/*
 * Models a camera device: vendor and connection details, stream and snapshot addresses,
 * credentials and several on/off flags, all written by setters and read by getters. The four uuid
 * prefix checks test the uuid from the base model for a fixed prefix, and isLocalOnly,
 * requiresVendorApp and isVendorCloudCamera combine those checks with the nightVision flag.
 * canStream uses proxied to pick which flag decides streaming, and stateEquals compares only a
 * subset of the fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.Objects;

public class Camera extends DeviceModel {
    private boolean connected;
    private String firmwareVersion;
    private String model;
    private String serialNumber;
    private boolean recording;
    private String snapshotUrl;
    private String streamUrl;
    private String localIp;
    /**
     * Serves as a camera setting and also as a criterion in isLocalOnly and requiresVendorApp.
     */
    private boolean nightVision;
    private boolean audioEnabled;
    private boolean sound;
    /**
     * Decides whether canStream looks at cloudEnabled or at liveView.
     */
    private boolean proxied;
    private String username;
    private String password;
    private String token;
    private boolean liveView;
    private boolean cloudEnabled;
    private boolean status;
    private String streamingQuality;
    private String folderName;
    private boolean recordingSupported;
    private boolean cameraOn;
    private boolean supportsRtspStreaming;
    private boolean smartCamera;
    private String smartCameraLiveViewLink;
    private String smartCameraLiveStreamingDashUrl;
    private String smartCameraLiveStreamingHlsUrl;
    private String logitechAccessoryId;
    private String logitechApiKey;
    private String webRtcAuthToken;
    private boolean active;
    private boolean pending;

    public Camera() {
    }

    /**
     * Copies the base fields through the DeviceModel copy constructor, then this class's fields
     * directly; strings are shared as references.
     */
    public Camera(Camera other) {
        super(other);
        recording = other.recording;
        snapshotUrl = other.snapshotUrl;
        streamUrl = other.streamUrl;
        localIp = other.localIp;
        nightVision = other.nightVision;
        audioEnabled = other.audioEnabled;
        sound = other.sound;
        proxied = other.proxied;
        username = other.username;
        password = other.password;
        token = other.token;
        liveView = other.liveView;
        cloudEnabled = other.cloudEnabled;
        status = other.status;
        streamingQuality = other.streamingQuality;
        folderName = other.folderName;
        recordingSupported = other.recordingSupported;
        cameraOn = other.cameraOn;
        supportsRtspStreaming = other.supportsRtspStreaming;
        smartCamera = other.smartCamera;
        smartCameraLiveViewLink = other.smartCameraLiveViewLink;
        smartCameraLiveStreamingDashUrl = other.smartCameraLiveStreamingDashUrl;
        smartCameraLiveStreamingHlsUrl = other.smartCameraLiveStreamingHlsUrl;
        logitechAccessoryId = other.logitechAccessoryId;
        logitechApiKey = other.logitechApiKey;
        webRtcAuthToken = other.webRtcAuthToken;
        active = other.active;
        pending = other.pending;
    }

    public boolean isNightVision() {
        return nightVision;
    }

    public boolean isProxied() {
        return proxied;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * A proxied camera can stream only when cloudEnabled is set, and any other camera depends on
     * liveView. For example, proxied true, cloudEnabled false and liveView true gives false;
     * proxied false with the same flags gives true.
     */
    public boolean canStream() {
        return proxied ? isCloudEnabled() : liveView;
    }

    public void setCloudEnabled(boolean cloudEnabled) {
        this.cloudEnabled = cloudEnabled;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setNightVision(boolean nightVision) {
        this.nightVision = nightVision;
    }

    public void setProxied(boolean proxied) {
        this.proxied = proxied;
    }

    public void setLiveView(boolean liveView) {
        this.liveView = liveView;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Because isNetatmo returns false for a null uuid, a camera without a uuid counts as not
     * matching here.
     */
    public boolean isNotNetatmo() {
        return !isNetatmo();
    }

    @Override
    public DeviceType getType() {
        return DeviceType.CAMERA;
    }

    /**
     * True when nightVision is set or isNetatmo matches; with a null uuid the prefix check is
     * false, so the result depends on nightVision alone.
     */
    public boolean isLocalOnly() {
        return isNightVision() || isNetatmo();
    }

    /**
     * Same test as isLocalOnly, plus the bitronvideo_ prefix check.
     */
    public boolean requiresVendorApp() {
        return isNightVision() || isNetatmo() || isBitronVideo();
    }

    /**
     * Checks the uuid for null first. Each prefix check repeats that test, so the outer check only
     * saves the three calls.
     */
    public boolean isVendorCloudCamera() {
        return getUuid() != null && (isNetatmo() || isDlink() || isCircle());
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        // The cast assumes the caller has already matched the class. Only recording, liveView,
        // nightVision, audioEnabled, sound, proxied, both URLs, localIp and the three credential
        // fields count; status, cloudEnabled, active, pending and the smart camera fields do not.
        Camera otherCamera = (Camera) other;
        if (recording != otherCamera.recording) return false;
        if (liveView != otherCamera.liveView) return false;
        if (nightVision != otherCamera.nightVision) return false;
        if (audioEnabled != otherCamera.audioEnabled) return false;
        if (sound != otherCamera.sound) return false;
        if (proxied != otherCamera.proxied) return false;
        if (!Objects.equals(snapshotUrl, otherCamera.snapshotUrl)) return false;
        if (!Objects.equals(streamUrl, otherCamera.streamUrl)) return false;
        if (!Objects.equals(localIp, otherCamera.localIp)) return false;
        if (!Objects.equals(username, otherCamera.username)) return false;
        if (!Objects.equals(password, otherCamera.password)) return false;
        return Objects.equals(token, otherCamera.token);
    }

    /**
     * Prefix test on the base model's uuid; a null uuid gives false, not an exception. isCircle,
     * isDlink and isNetatmo use the same pattern with their own prefixes.
     */
    public boolean isBitronVideo() {
        String uuid = getUuid();
        return uuid != null && uuid.startsWith("bitronvideo_");
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public boolean isCircle() {
        String uuid = getUuid();
        return uuid != null && uuid.startsWith("circle_");
    }

    public boolean isDlink() {
        String uuid = getUuid();
        return uuid != null && uuid.startsWith("dlink_");
    }

    public boolean isNetatmo() {
        String uuid = getUuid();
        return uuid != null && uuid.startsWith("netatmo_");
    }

    public boolean isLiveView() {
        return liveView;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStreamingQuality(String streamingQuality) {
        this.streamingQuality = streamingQuality;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isRecordingSupported() {
        return recordingSupported;
    }

    public void setRecordingSupported(boolean recordingSupported) {
        this.recordingSupported = recordingSupported;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void setSupportsRtspStreaming(boolean supportsRtspStreaming) {
        this.supportsRtspStreaming = supportsRtspStreaming;
    }

    public void setSmartCamera(boolean smartCamera) {
        this.smartCamera = smartCamera;
    }

    public void setSmartCameraLiveViewLink(String smartCameraLiveViewLink) {
        this.smartCameraLiveViewLink = smartCameraLiveViewLink;
    }

    public void setSmartCameraLiveStreamingDashUrl(String smartCameraLiveStreamingDashUrl) {
        this.smartCameraLiveStreamingDashUrl = smartCameraLiveStreamingDashUrl;
    }

    public void setSmartCameraLiveStreamingHlsUrl(String smartCameraLiveStreamingHlsUrl) {
        this.smartCameraLiveStreamingHlsUrl = smartCameraLiveStreamingHlsUrl;
    }

    public String getLogitechAccessoryId() {
        return logitechAccessoryId;
    }

    public void setLogitechAccessoryId(String logitechAccessoryId) {
        this.logitechAccessoryId = logitechAccessoryId;
    }

    public String getLogitechApiKey() {
        return logitechApiKey;
    }

    public void setLogitechApiKey(String logitechApiKey) {
        this.logitechApiKey = logitechApiKey;
    }

    public String getWebRtcAuthToken() {
        return webRtcAuthToken;
    }

    public void setWebRtcAuthToken(String webRtcAuthToken) {
        this.webRtcAuthToken = webRtcAuthToken;
    }

    /**
     * Only smart cameras are switched on and off from the app.
     */
    public boolean isControllable() {
        // Returns the smartCamera flag as it is; cameraOn plays no part in the result.
        return smartCamera;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * active and pending are plain flags set by callers; nothing in this class derives them or
     * checks them.
     */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
