/*
 * Holds one heating profile as a mutable bean: name, id, active flag, a delete mark and the last
 * execution time. Equality and hashing use only name and id, and the ids AUTO and AWAY mark the
 * two special profiles that the query methods test for.
 */
package app.heating.data;

public class HeatingProfile2 {

    private String name;
    private String id;
    private boolean active;
    private boolean markedForDelete;
    private long lastExecutionTime;

    public String getId() {
        return id;
    }

    public long getLastExecutionTime() {
        return lastExecutionTime;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Null-safe, and the match is exact and case-sensitive, so an id of auto gives false.
     */
    public boolean isAuto() {
        return id != null && id.equals("AUTO");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        HeatingProfile2 that = (HeatingProfile2) o;
        // Both name and id must match, with null matching only null; active state, the delete mark
        // and execution time take no part.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return id != null ? id.equals(that.id) : that.id == null;
    }

    public boolean isAutoOrAway() {
        return this.id != null && (this.id.equals("AUTO") || this.id.equals("AWAY"));
    }

    public boolean isAway() {
        return this.id != null && id.equals("AWAY");
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal profiles hash alike; a null field adds 0.
        return 31 * (name != null ? name.hashCode() : 0) + (id != null ? id.hashCode() : 0);
    }

    public void setLastExecutionTime(long lastExecutionTime) {
        this.lastExecutionTime = lastExecutionTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return "HeatingProfile{name='" + this.name + '\'' + ", id='" + this.id + '\'' + ", active=" + this.active + ", markedForDelete=" + this.markedForDelete + ",lastExecutionTime" + this.lastExecutionTime + '}';
    }
}
