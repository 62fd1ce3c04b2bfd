/*
 * Holds a server's title, url, description and enabled flag, set only through ServerConfigBuilder:
 * the setters chain on the builder, build copies the builder's current fields into a new
 * ServerConfig through static accessors, and the config itself exposes only getters.
 */
package app.model3;

import java.io.Serializable;

public class ServerConfig implements Serializable {

    private String title;
    private String url;
    private String description;
    private boolean enabled;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Private, so instances come only from ServerConfigBuilder.build; the constructor reads the
     * builder's fields through its package-visible static accessors.
     */
    private ServerConfig(final ServerConfigBuilder builder) {
        this.title = ServerConfigBuilder.titleOf(builder);
        this.description = ServerConfigBuilder.descriptionOf(builder);
        this.url = ServerConfigBuilder.urlOf(builder);
        this.enabled = ServerConfigBuilder.enabledOf(builder);
    }

    /**
     * Fields left unset stay null, and enabled stays false; each build returns a separate config,
     * so setter calls made afterwards leave configs already built unchanged.
     */
    public static final class ServerConfigBuilder {

        private String title;
        private String url;
        private String description;
        private boolean enabled;

        /**
         * Static, package-visible readers that let the enclosing constructor pull builder fields.
         */
        static String titleOf(ServerConfigBuilder builder) {
            return builder.title;
        }

        static String urlOf(ServerConfigBuilder builder) {
            return builder.url;
        }

        static boolean enabledOf(ServerConfigBuilder builder) {
            return builder.enabled;
        }

        static String descriptionOf(ServerConfigBuilder builder) {
            return builder.description;
        }

        public ServerConfig build() {
            return new ServerConfig(this);
        }

        public ServerConfigBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public ServerConfigBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public ServerConfigBuilder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ServerConfigBuilder setDescription(final String description) {
            this.description = description;
            return this;
        }
    }
}
