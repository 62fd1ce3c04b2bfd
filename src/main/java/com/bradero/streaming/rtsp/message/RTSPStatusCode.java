/*
 * Maps each RTSP status-line code to a constant and back. fromString scans values() in declaration
 * order and compares the text exactly, and value() gives the text to write. The codes are held as
 * strings, so "200" matches but "200 " or " 200" does not.
 */
package com.bradero.streaming.rtsp.message;

/**
 * The status codes of an RTSP/1.0 response (RFC 2326, section 7.1.1); value is the code as it
 * appears on the status line.
 */
public enum RTSPStatusCode {
    CONTINUE("100"),
    OK("200"),
    CREATED("201"),
    LOW_ON_STORAGE_SPACE("250"),
    MULTIPLE_CHOICES("300"),
    MOVED_PERMANENTLY("301"),
    MOVED_TEMPORARILY("302"),
    SEE_OTHER("303"),
    NOT_MODIFIED("304"),
    USE_PROXY("305"),
    BAD_REQUEST("400"),
    UNAUTHORIZED("401"),
    PAYMENT_REQUIRED("402"),
    FORBIDDEN("403"),
    NOT_FOUND("404"),
    METHOD_NOT_ALLOWED("405"),
    NOT_ACCEPTABLE("406"),
    PROXY_AUTHENTICATION_REQUIRED("407"),
    REQUEST_TIMEOUT("408"),
    GONE("410"),
    LENGTH_REQUIRED("411"),
    PRECONDITION_FAILED("412"),
    REQUEST_ENTITY_TOO_LARGE("413"),
    REQUEST_URI_TOO_LARGE("414"),
    UNSUPPORTED_MEDIA_TYPE("415"),
    PARAMETER_NOT_UNDERSTOOD("451"),
    CONFERENCE_NOT_FOUND("452"),
    NOT_ENOUGH_BANDWIDTH("453"),
    SESSION_NOT_FOUND("454"),
    METHOD_NOT_VALID_IN_THIS_STATE("455"),
    HEADER_FIELD_NOT_VALID_FOR_RESOURCE("456"),
    INVALID_RANGE("457"),
    PARAMETER_IS_READ_ONLY("458"),
    AGGREGATE_OPERATION_NOT_ALLOWED("459"),
    ONLY_AGGREGATE_OPERATION_ALLOWED("460"),
    UNSUPPORTED_TRANSPORT("461"),
    DESTINATION_UNREACHABLE("462"),
    INTERNAL_SERVER_ERROR("500"),
    NOT_IMPLEMENTED("501"),
    BAD_GATEWAY("502"),
    SERVICE_UNAVAILABLE("503"),
    GATEWAY_TIMEOUT("504"),
    RTSP_VERSION_NOT_SUPPORTED("505"),
    OPTION_NOT_SUPPORTED("551");

    /**
     * The code exactly as written on the status line. Each constant's value differs from every
     * other, so fromString finds at most one match.
     */
    private final String value;

    private RTSPStatusCode(String value) {
        this.value = value;
    }

    /**
     * Unknown or null text throws IllegalArgumentException, as RTSPType.fromString does.
     */
    public static RTSPStatusCode fromString(String text) {
        // A linear scan with no index, so a miss compares the text against every constant before
        // throwing.
        for (RTSPStatusCode code : RTSPStatusCode.values()) {
            // Calling equals on the constant's value rather than on text makes a null argument
            // compare false instead of throwing NullPointerException, so it reaches the exception
            // below.
            if (code.value().equals(text)) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown RTSP status code " + text);
    }

    public String value() {
        return this.value;
    }
}
