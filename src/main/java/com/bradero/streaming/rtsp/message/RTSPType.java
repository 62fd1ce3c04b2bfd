/*
 * Lists the RTSP request methods, plus an SDP data marker and the response version token, and maps
 * start-line text back to a constant.
 */
package com.bradero.streaming.rtsp.message;

public enum RTSPType {
    OPTIONS("OPTIONS"),
    DESCRIBE("DESCRIBE"),
    SDP_DATA("SDP_DATA"),
    SETUP("SETUP"),
    PLAY("PLAY"),
    GET_PARAMETER("GET_PARAMETER"),
    TEARDOWN("TEARDOWN"),
    /**
     * Matches the first token of a response status line, so looking up that token gives RTSP_RESP.
     */
    RTSP_RESP("RTSP/1.0");

    /**
     * Equal to the constant name for every constant except RTSP_RESP.
     */
    private final String value;

    private RTSPType(String value) {
        this.value = value;
    }

    /**
     * Linear, case-insensitive scan; unknown text, and also null because equalsIgnoreCase(null) is
     * false, throws IllegalArgumentException instead of returning null.
     */
    public static RTSPType fromString(String text) {
        for (RTSPType method : RTSPType.values()) {
            if (method.value().equalsIgnoreCase(text)) {
                return method;
            }
        }
        throw new IllegalArgumentException("Unknown RTSP request type " + text);
    }

    public String value() {
        return this.value;
    }

}
