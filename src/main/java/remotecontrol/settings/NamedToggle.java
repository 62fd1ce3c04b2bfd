/*
 * Mutable pair of a name and a flag, with value equality over both fields.
 */
package remotecontrol.settings;

import java.util.Objects;

public class NamedToggle {
    private String name;
    private boolean flag;

    /**
     * Leaves name null and flag false until the setters run; equals uses Objects.equals, so two
     * unnamed toggles with the same flag compare equal.
     */
    public NamedToggle() {

    }

    public String getName() {
        return name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NamedToggle)) return false;
        NamedToggle that = (NamedToggle) o;
        return getFlag() == that.getFlag() &&
                Objects.equals(getName(), that.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getFlag());
    }

    public NamedToggle(NamedToggle toggle) {
        this.name = toggle.getName();
        this.flag = toggle.getFlag();
    }
}
