/*
 * Holds one room's id, name and device list for scene editing, filled through its setters by
 * ScenesManager.getSceneGroups, and orders groups alphabetically by name without regard to case.
 */
package de.meldalio.smarthomeb2c.scenes;

import de.meldalio.smarthome.android.data.remotecontrol.Device2;

import java.util.Comparator;
import java.util.List;

/**
 * The devices of one room, grouped for scene editing.
 */
public class SceneGroup {

    static String nameOf(SceneGroup r) {
        return r.name;
    }

    private List<Device2> scenes;
    private String id;
    private String name;

    /**
     * @return the scenes
     */
    public List<Device2> getScenes() {
        return scenes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setScenes(List<Device2> scenes) {
        this.scenes = scenes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ordering uses compareToIgnoreCase on the names, so "kitchen" and "Kitchen" compare equal; a
     * null name in either group throws a NullPointerException.
     */
    static class NameComparator implements Comparator<SceneGroup> {
        @Override
        public int compare(SceneGroup r1, SceneGroup r2) {
            return nameOf(r1).compareToIgnoreCase(nameOf(r2));
        }
    }
}
