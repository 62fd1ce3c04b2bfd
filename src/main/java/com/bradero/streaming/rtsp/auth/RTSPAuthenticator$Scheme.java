/*
 * Maps RTSP authentication scheme names to constants, each holding the exact token, "Basic" or
 * "Digest", that lookups compare against.
 */
package com.bradero.streaming.rtsp.auth;

public enum RTSPAuthenticator$Scheme {
    BASIC("Basic"),
    DIGEST("Digest");

    private final String value;

    private RTSPAuthenticator$Scheme(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so "basic" fails. A null argument matches nothing and
     * also ends in the exception, because each constant's value is the receiver of equals.
     */
    public static RTSPAuthenticator$Scheme fromString(String value) {
        for (RTSPAuthenticator$Scheme scheme : values()) {
            if (scheme.value().equals(value)) {
                return scheme;
            }
        }

        throw new IllegalArgumentException("Unknown authentication scheme.");
    }

    public String value() {
        return this.value;
    }
}
