/*
 * Holds one automation as exchanged in JSON through Gson: an identifier, a name, an enabled flag,
 * a version, and an entry rule and an exit rule, each an AutomationRule. Gson fills the private
 * fields using the keys in the SerializedName annotations. The getters and setters read and
 * replace those fields directly with no validation, so any field may be null. Equality, hashing
 * and the printed form all cover the same seven fields, and the printed form nests each rule's own
 * multi-line text one level deeper.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Automation {
    @SerializedName("automationId")
    private String automationId;
    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("entry")
    private AutomationRule entry;
    @SerializedName("exit")
    private AutomationRule exit;
    @SerializedName("exitAddedByUser")
    private Boolean exitAddedByUser;
    @SerializedName("automationVersion")
    private Integer automationVersion;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Unset fields print as the word null instead of throwing, which matters because every
        // field here is a nullable wrapper or object.
        if (o == null) {
            return "null";
        }
        // Indenting each embedded newline keeps nested output aligned; for example a value
        // printing "a\nb" becomes "a\n    b" when placed inside this object's block.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent variant of setEnabled that stores the same field but returns this so calls can be
     * chained, e.g. new Automation().enabled(true).
     */
    public Automation enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getAutomationId() {
        return automationId;
    }

    public Integer getAutomationVersion() {
        return automationVersion;
    }

    public AutomationRule getEntry() {
        return entry;
    }

    public AutomationRule getExit() {
        return exit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of any subclass never equals a plain
        // Automation, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Automation automation = (Automation) o;
        // Objects.equals treats two nulls as equal, so two freshly built automations with no
        // fields set compare equal; the rules are compared through AutomationRule.equals.
        return Objects.equals(this.automationId, automation.automationId) &&
                Objects.equals(this.name, automation.name) &&
                Objects.equals(this.enabled, automation.enabled) &&
                Objects.equals(this.entry, automation.entry) &&
                Objects.equals(this.exit, automation.exit) &&
                Objects.equals(this.exitAddedByUser, automation.exitAddedByUser) &&
                Objects.equals(this.automationVersion, automation.automationVersion);
    }

    public String getName() {
        return name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getExitAddedByUser() {
        return exitAddedByUser;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares; changing a field after the object is
        // placed in a hash-based collection changes its hash, and the collection may then fail to
        // find it.
        return Objects.hash(automationId, name, enabled, entry, exit, exitAddedByUser, automationVersion);
    }

    public void setAutomationId(String automationId) {
        this.automationId = automationId;
    }

    public void setAutomationVersion(Integer automationVersion) {
        this.automationVersion = automationVersion;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntry(AutomationRule entry) {
        this.entry = entry;
    }

    public void setExit(AutomationRule exit) {
        this.exit = exit;
    }

    public void setExitAddedByUser(Boolean exitAddedByUser) {
        this.exitAddedByUser = exitAddedByUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "class Automation {\n" +
                "    automationId: " + toIndentedString(automationId) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "    enabled: " + toIndentedString(enabled) + "\n" +
                "    entry: " + toIndentedString(entry) + "\n" +
                "    exit: " + toIndentedString(exit) + "\n" +
                "    exitAddedByUser: " + toIndentedString(exitAddedByUser) + "\n" +
                "    automationVersion: " + toIndentedString(automationVersion) + "\n" +
                "}";
    }
}
