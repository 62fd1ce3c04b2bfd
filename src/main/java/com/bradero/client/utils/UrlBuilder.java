/*
 * Builds the URL afresh on each toString call; the two-argument constructor gives no port and an
 * empty path.
 */
package com.bradero.client.utils;

/** Builds protocol://host[:port][path]. */
public class UrlBuilder {

    private final String protocol;
    private final String host;
    private final int port;
    private final String path;

    public UrlBuilder(String protocol, String host) {
        this(protocol, host, -1, "");
    }

    public UrlBuilder(String protocol, String host, int port, String path) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.path = path;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(protocol).append("://").append(host);
        if (port > 0) {
            url.append(':').append(port);
        }
        // A null path adds nothing, rather than the text "null".
        if (path != null) {
            url.append(path);
        }
        return url.toString();
    }
}
