/*
 * Serializable description of a network endpoint, built through the nested Builder. Each
 * with-method stores one part and returns the same builder for chaining. build() copies host,
 * port, path and scheme into a new Endpoint, which offers no setters afterwards.
 */
package app.net;

import java.io.Serializable;

public class Endpoint implements Serializable {
    public String getScheme() {
        return scheme;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    private int port;
    private String host;

    private String path;
    private String scheme;

    /**
     * Private, so instances come only from Builder.build(); any part never set stays null, or 0
     * for the port.
     */
    private Endpoint(Builder builder) {
        port = builder.port;
        host = builder.host;
        path = builder.path;
        scheme = builder.scheme;
    }

    public static final class Builder {
        private int port;
        private String host;
        private String path;
        private String scheme;

        public Endpoint build() {
            return new Endpoint(this);
        }

        public Builder withScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        public Builder withHost(String host) {
            this.host = host;
            return this;
        }
    }
}
