/*
 * Holds a named pair of scene lists, the ones still available and the ones already selected, built
 * through the nested Builder and marked Serializable. The Builder takes both lists up front; the
 * name stays null unless setName is called before build.
 */
package selection.ui;

import app.home.model.Scene;

import java.io.Serializable;
import java.util.List;

public class DeviceSelection implements Serializable {
    private String name;
    private final List<Scene> available;
    private final List<Scene> selected;

    public List<Scene> getAvailable() {
        return available;
    }

    public String getName() {
        return this.name;
    }

    public List<Scene> getSelected() {
        return selected;
    }

    /**
     * Copies the builder's list references as they are, so the getters hand out the very lists the
     * builder received and changes to them are shared.
     */
    private DeviceSelection(Builder builder) {
        name = builder.name;
        available = builder.available;
        selected = builder.selected;
    }

    public static final class Builder {
        private String name;
        private final List<Scene> available;
        private final List<Scene> selected;

        public Builder(List<Scene> items, List<Scene> x_selected) {
            available = items;
            selected = x_selected;
        }

        public DeviceSelection build() {
            return new DeviceSelection(this);

        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
