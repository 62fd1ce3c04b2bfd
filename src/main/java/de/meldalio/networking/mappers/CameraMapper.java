/*
 * Builds a camera Device from its JSON record. Shared fields and online status come from
 * DeviceMapper. The camera's own streaming, recording and smart-camera fields are then copied
 * over, and WebRTC stream credentials are added only when that block is present.
 */
package de.meldalio.networking.mappers;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.json.CameraJson;

public class CameraMapper {

    private final DeviceMapper deviceMapper;

    public CameraMapper() {
        deviceMapper = new DeviceMapper();
    }

    /**
     * Note the argument order: roomUuid comes before roomName here, while addPersistentDeviceData
     * takes roomName first, so the two are swapped on the call below.
     */
    public Device map(CameraJson cameraDeviceJson, String roomUuid, String roomName) {
        Device cameraDevice = new Device();
        cameraDevice.setType(DeviceType.CAMERA);

        deviceMapper.addPersistentDeviceData(cameraDevice, cameraDeviceJson, roomName, roomUuid);
        deviceMapper.setDeviceStatus(cameraDevice, cameraDeviceJson);

        // Only an explicit FALSE turns these off; null and TRUE both map to true.
        cameraDevice.setSupportsStreaming(!Boolean.FALSE.equals(cameraDeviceJson.isSupportsStreaming()));
        cameraDevice.setCameraOn(!Boolean.FALSE.equals(cameraDeviceJson.isCameraOn()));
        cameraDevice.setRecordingSupported(cameraDeviceJson.isRecordingSupported());
        cameraDevice.setCameraRecording(cameraDeviceJson.isRecording());
        cameraDevice.setUuid(cameraDeviceJson.getUuid());
        cameraDevice.setStreamingQuality(cameraDeviceJson.getStreamingQuality());
        cameraDevice.setStreamingUrl(cameraDeviceJson.getStreamingUrl());
        cameraDevice.setImage(cameraDeviceJson.getImage());
        cameraDevice.setFolderName(cameraDeviceJson.getFolderName());
        cameraDevice.setSupportsRtspStreaming(cameraDeviceJson.isSupportsRtspStreaming());
        cameraDevice.setSmartCamera(cameraDeviceJson.isSmart());
        cameraDevice.setSmartCameraLiveViewLink(cameraDeviceJson.getLiveViewLink() + "/live");
        cameraDevice.setSmartCameraLiveStreamingHlsUrl(cameraDeviceJson.getLiveStreamingHlsUrl().getUrl());
        cameraDevice.setSmartCameraLiveStreamingDashUrl(cameraDeviceJson.getLiveStreamingDashUrl().getUrl());

        CameraJson.WebRtcLiveStream webRtcLiveStream = cameraDeviceJson.getWebRtcLiveStream();
        // The stream block is optional; without it the accessory id, API key and auth token are
        // left unset.
        if (cameraDeviceJson.getWebRtcLiveStream() != null) {
            cameraDevice.setLogitechAccessoryId(webRtcLiveStream.getAccessoryId());
            cameraDevice.setLogitechApiKey(webRtcLiveStream.getApiKey());
            // The token is stored with the "Bearer " prefix, the form an HTTP Authorization header
            // uses for bearer tokens.
            cameraDevice.setWebRtcAuthToken("Bearer " + webRtcLiveStream.getAuthToken());
        }

        return cameraDevice;
    }


}
