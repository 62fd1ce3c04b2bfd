/*
 * Holds a set of update metadata as an immutable value that is assembled through the nested
 * Builder. Its fields include serial, hardware and software version, timestamps and a URL. Only
 * part of the fields have getters.
 */
package app.network2;

public final class UpdateInfo {

    private final String name;
    private final String type;
    private final String serial;
    private final String model;
    private final String vendor;
    private final String hardwareVersion;
    private final String softwareVersion;
    private final long createdAt;
    private final long updatedAt;
    private final long expiresAt;
    private final String url;

    private UpdateInfo() {
        this.name = null;
        this.type = null;
        this.serial = null;
        this.model = null;
        this.vendor = null;
        this.hardwareVersion = null;
        this.softwareVersion = null;
        this.createdAt = 0L;
        this.updatedAt = 0L;
        this.expiresAt = 0L;
        this.url = null;
    }

    /**
     * Called only by Builder.build, which passes every field in this exact positional order.
     */
    private UpdateInfo(final String name, final String type,
                       final String serial, final String model,
                       final String vendor, final String hardwareVersion,
                       final String softwareVersion, final long createdAt,
                       final long updatedAt, final long expiresAt,
                       final String url) {
        this.name = name;
        this.type = type;
        this.serial = serial;
        this.model = model;
        this.vendor = vendor;
        this.hardwareVersion = hardwareVersion;
        this.softwareVersion = softwareVersion;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.expiresAt = expiresAt;
        this.url = url;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public String getSerial() {
        return serial;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Collects values through chained setters, each of which returns this. Fields never set stay
     * at the Java defaults when build runs: null for strings and 0 for the timestamps.
     */
    public static final class Builder {
        private String name;
        private String type;
        private String serial;
        private String model;
        private String vendor;
        private String hardwareVersion;
        private String softwareVersion;
        private long createdAt;
        private long updatedAt;
        private long expiresAt;
        private String url;

        /**
         * Each call creates a new UpdateInfo from the builder's current values. Setter calls made
         * afterwards do not change instances that were already built, so one builder can produce
         * several variants.
         */
        public UpdateInfo build(){
            return new UpdateInfo(name, type, serial, model, vendor, hardwareVersion, softwareVersion, createdAt, updatedAt, expiresAt, url);
        }

        public Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }

        public Builder setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder setSerial(String serial) {
            this.serial = serial;
            return this;
        }

        public Builder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }

        public Builder setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
