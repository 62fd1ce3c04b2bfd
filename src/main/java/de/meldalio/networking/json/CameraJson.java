/*
 * Gson bean for a camera device: power, recording and streaming flags, an image string and several
 * stream descriptions. Dash and HLS streams use VideoStream, which pairs a url with a Header of
 * authorization tokens and API keys, while the WebRTC stream uses WebRtcLiveStream's token, key,
 * accessory id and stream type. Several JSON keys differ from the field names and are mapped with
 * SerializedName.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class CameraJson extends AbstractDeviceJson {

    /**
     * Public, unlike the other fields, and with no setter; Gson fills it from the "folderName"
     * key.
     */
    public String folderName;
    @SerializedName("isSmart")
    private boolean isSmart;
    @SerializedName("isCameraRecording")
    private boolean isRecording;
    @SerializedName("supportsRecording")
    private boolean isRecordingSupported;
    @SerializedName("liveViewAosLink")
    private String liveViewLink;
    /**
     * Boolean wrappers here and on supportsStreaming give null when the key is absent; primitive
     * flags such as isSmart and supportsRtspStreaming give false.
     */
    private Boolean isCameraOn;
    private String state;
    private String image;
    private Boolean supportsStreaming;
    private boolean supportsRtspStreaming;
    @SerializedName("liveStreamingRtcUrl")
    private WebRtcLiveStream webRtcLiveStream;
    /**
     * Gson builds this class through its no-argument constructor, so these initialisers run: with
     * the key absent the getter returns an empty VideoStream whose url is null, while an explicit
     * JSON null replaces it with null.
     */
    private VideoStream liveStreamingDashUrl = new VideoStream();
    private VideoStream liveStreamingHlsUrl = new VideoStream();
    private String streamingUrl;
    private String streamingQuality;

    public CameraJson() {
        /* Empty constructor to support GSON desieralisation */
    }

    public String getFolderName() {
        return folderName;
    }

    public String getImage() {
        return image;
    }

    public VideoStream getLiveStreamingDashUrl() {
        return liveStreamingDashUrl;
    }

    public VideoStream getLiveStreamingHlsUrl() {
        return liveStreamingHlsUrl;
    }

    public String getLiveViewLink() {
        return liveViewLink;
    }

    public String getStreamingQuality() {
        return streamingQuality;
    }


    public String getStreamingUrl() {
        return streamingUrl;
    }

    public WebRtcLiveStream getWebRtcLiveStream() {
        return webRtcLiveStream;
    }

    public Boolean isCameraOn() {
        return isCameraOn;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isRecordingSupported() {
        return isRecordingSupported;
    }

    public boolean isSmart() {
        return isSmart;
    }

    public boolean isSupportsRtspStreaming() {
        return supportsRtspStreaming;
    }

    public Boolean isSupportsStreaming() {
        return supportsStreaming;
    }

    public void setIsCameraOn(Boolean isCameraOn) {
        this.isCameraOn = isCameraOn;
    }

    public void setLiveStreamingDashUrl(VideoStream liveStreamingDashUrl) {
        this.liveStreamingDashUrl = liveStreamingDashUrl;
    }

    public void setLiveStreamingHlsUrl(VideoStream liveStreamingHlsUrl) {
        this.liveStreamingHlsUrl = liveStreamingHlsUrl;
    }

    public void setLiveViewLink(String liveViewLink) {
        this.liveViewLink = liveViewLink;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setRecordingSupported(boolean recordingSupported) {
        isRecordingSupported = recordingSupported;
    }

    public void setSmart(boolean smart) {
        isSmart = smart;
    }

    public void setSupportsStreaming(Boolean supportsStreaming) {
        this.supportsStreaming = supportsStreaming;
    }

    public static class Header {
        /**
         * Each header key maps to an array, so one header name can carry several values.
         */
        @SerializedName("Authorization")
        private String[] authorizationTokens;
        @SerializedName("X-API-Key")
        private String[] apiKeys;

        public Header() {
            /* Empty constructor to support GSON deserialisation */
        }

        public String[] getApiKeys() {
            return apiKeys;
        }

        public String[] getAuthorizationTokens() {
            return authorizationTokens;
        }
    }

    /**
     * Gson creates this empty first, then sets header and url from the nested object; only url has
     * a setter.
     */
    public static class VideoStream {
        private Header header;
        private String url;

        public VideoStream() {
            /* Empty constructor to support GSON desieralisation */
        }

        public Header getHeader() {
            return header;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has no explicit constructor; the implicit no-argument one serves Gson, and with no setters
     * its values come only from JSON.
     */
    public static class WebRtcLiveStream {
        private String authToken;
        private String apiKey;
        private String accessoryId;
        private String webRTCStreamType;

        public String getAccessoryId() {
            return accessoryId;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getWebRTCStreamType() {
            return webRTCStreamType;
        }
    }
}
