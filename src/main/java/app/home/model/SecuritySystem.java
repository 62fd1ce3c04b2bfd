/*
 * Mutable state of a named security system: a delay and a count, armed and active flags, primary
 * and backup announciator settings, and two scene lists for scenes and rules. The name is fixed at
 * construction and everything else goes through setters. Lists are stored and returned by
 * reference, so edits are visible to every holder, and each list stays null until its setter is
 * called.
 */
package app.home.model;

import java.util.List;

public class SecuritySystem {
    private final String name;
    private int delay;
    private int count;
    private boolean armed, active;
    private List<AnnounciatorSetting> announcers, backupAnnouncers;
    private List<Scene> scenes, rules;

    public SecuritySystem(String s) {
        name = s;
    }

    public int getCount() {
        return count;
    }

    public List<AnnounciatorSetting> getAnnouncers() {
        return announcers;
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    public int getDelay() {
        return delay;
    }

    public String getName() {
        return name;
    }

    public List<AnnounciatorSetting> getBackupAnnouncers() {
        return backupAnnouncers;
    }

    public List<Scene> getRules() {
        return rules;
    }

    public boolean getArmed() {
        return armed;
    }

    public boolean getActive() {
        return active;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setAnnouncers(List<AnnounciatorSetting> list) {
        announcers = list;
    }

    public void setScenes(List<Scene> list) {
        scenes = list;
    }

    /**
     * Clamps the delay to at least 5: setDelay(2) stores 5, setDelay(-1) stores 5, setDelay(30)
     * stores 30. Before any call, the field holds 0, which is below this floor.
     */
    public void setDelay(int i) {

        final int minDelay = 5;
        delay = Math.max(i, minDelay);
    }

    public void setArmed(boolean value) {
        armed = value;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public void setBackupAnnouncers(List<AnnounciatorSetting> list) {
        backupAnnouncers = list;
    }

    public void setRules(List<Scene> list) {
        rules = list;
    }
}
