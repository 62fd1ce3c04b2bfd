/*
 * Enumerates the failures an RTSP proxy can report, from reading the video player's request,
 * through forwarding it to the camera, to starting RTP datagram forwarding and fetching proxy
 * lists. Each constant pairs a fixed numeric code from 0 to 10 with a readable message.
 */
package com.bradero.streaming.rtsp.app.proxy;

public enum RTSPErrorDescriptor {

    STREAM_REQUEST_ERROR(0, "Cannot request video stream"),
    VIDEO_PLAYER_STREAM_ERROR(1, "Could not open inputstream from video player client socket"),
    VIDEO_PLAYER_STREAM_READ_ERROR(2, "Could not read RTSP request from video player"),
    VIDEO_PLAYER_STREAM_WRITE_ERROR(3, "Could not write RTSP response to video player"),
    RTSP_REQUEST_PARSING_ERROR(4, "Could not parse RTSP request from video player"),
    RTSP_REQUEST_FORWARDING_ERROR(5, "Could not forward RTSP request to camera"),
    RTSP_RESPONSE_PARSING_ERROR(6, "Could not handle RTSP response from camera"),
    RTP_STREAM_FORWARDING_ERROR(7, "Could not start RTP streaming datagram forwarder"),
    DIRECTORYSERVER_RESPONSE_ERROR(8, "Could not retrieve cloud proxy list from directory server"),
    HOMEBASE_RESPONSE_ERROR(9, "Json-RPC response was null"),
    STREAM_SETUP_TIMEOUT(10, "Stream setup timeout");

    /**
     * The code is stored apart from ordinal(). The two match today, but reordering the constants
     * would change each ordinal and leave the code fixed.
     */
    private final int code;
    private final String message;

    RTSPErrorDescriptor(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
