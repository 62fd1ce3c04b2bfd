package com.bradero.rtsp.streaming.app.client;

/**
 * The two configured values, read through getFirst and getSecond.
 */
public class DirectoryServerConfig {
    private final String first;
    private final String second;

    public DirectoryServerConfig(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public enum Environment {
        DEV,
        INT,
        WRU,
        PROD;

        /**
         * Uses a locale-independent lower-casing, so the result is the same under every default locale.
         */
        public String asLowerString() {
            return this.toString().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
