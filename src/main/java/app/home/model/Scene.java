/*
 * A scene record with an id, title, description and device list, created through SceneBuilder's
 * chained with* calls and build. Once built, the id is the only field with a setter; title,
 * description and devices stay as the builder left them.
 */
package app.home.model;

import java.util.List;

public class Scene {
    private int id;
    private String title;
    private String description;
    private List<Device2> devices;

    public String getDescription() {
        return description;
    }

    public List<Device2> getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The device list is stored by reference, not copied, so later edits to the list passed to
     * withDevices show up in getDevices. An unset id is 0 and unset fields are null.
     */
    private Scene(SceneBuilder builder) {
        setId(builder.id);
        title = builder.title;
        description = builder.description;
        devices = builder.devices;
    }

    /**
     * Reusing one builder for several builds gives every resulting scene the same list instance.
     */
    public static final class SceneBuilder {
        private int id;
        private String title;
        private String description;
        private List<Device2> devices;

        public SceneBuilder() {
        }

        public Scene build() {
            return new Scene(this);
        }

        public SceneBuilder withDescription(String val) {
            description = val;
            return this;
        }

        public SceneBuilder withDevices(List<Device2> val) {
            devices = val;
            return this;
        }

        public SceneBuilder withId(int val) {
            id = val;
            return this;
        }

        public SceneBuilder withTitle(String val) {
            title = val;
            return this;
        }
    }
}
