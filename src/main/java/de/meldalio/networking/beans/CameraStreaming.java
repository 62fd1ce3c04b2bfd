/*
 * Immutable description of one camera stream: its type, URL and auth token are fixed by the
 * constructor and only read afterwards.
 */
package de.meldalio.networking.beans;

public class CameraStreaming {
    private final StreamingType streamingType;
    private final String streamingUrl;
    private final String authToken;

    public CameraStreaming(StreamingType streamingType, String streamingUrl, String authToken) {
        this.streamingType = streamingType;
        this.streamingUrl = streamingUrl;
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public StreamingType getStreamingType() {
        return this.streamingType;
    }

    public String getStreamingUrl() {
        return this.streamingUrl;
    }

    /**
     * A stream's type is one of these six constants; nothing in this class checks the URL against
     * the type.
     */
    public enum StreamingType {
        UNKNOWN,
        MJPEG,
        RTSP,
        HLS,
        DASH,
        WEB_RTC
    }
}
