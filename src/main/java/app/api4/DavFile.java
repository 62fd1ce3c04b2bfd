/*
 * Resource leaf that adds a timestamp, name, description and an enabled3 flag to DavResource's id,
 * title, subtitle and enabled flag. Instances come from FileBuilder, whose build hands the base
 * values gathered by DavResource.ResourceBuilder, together with its own fields, to the private
 * constructor.
 */
package app.api4;

public final class DavFile extends DavResource {
    private final long timestamp;
    private final String name;
    private final boolean enabled3;
    private final String description;

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Sets zero and null defaults here, while DavResource's no-argument constructor sets the
     * inherited fields to null and false.
     */
    private DavFile() {

        this.timestamp = 0;
        this.name = null;
        this.enabled3 = false;
        this.description = null;
    }

    private DavFile(String id, String title, String subtitle, boolean enabled,
                    String name, long timestamp, boolean enabled3, String description) {
        super(id, title, subtitle, enabled);

        this.name = name;
        this.timestamp = timestamp;
        this.enabled3 = enabled3;
        this.description = description;

    }

    /**
     * The setters declared here return FileBuilder, but inherited ones such as setTitle return
     * ResourceBuilder. Call the file-specific setters first in a chain, or cast afterwards.
     */
    public static final class FileBuilder extends DavResource.ResourceBuilder {
        private long timestamp;
        private String name;
        private boolean enabled3;
        private String description;


        /**
         * Any field that was never set keeps the Java default: timestamp 0, null strings and false
         * flags.
         */
        @Override
        public DavFile build() {
            return new DavFile(id, title, subtitle, enabled, name, timestamp, enabled3, description);
        }


        public FileBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public FileBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public FileBuilder setEnabled3(boolean enabled3) {
            this.enabled3 = enabled3;
            return this;
        }

        public FileBuilder setDescription(String description) {
            this.description = description;
            return this;
        }
    }
}
