/*
 * Shared Gson shape for device JSON: the keys every device record carries, read into
 * package-private fields so subclasses such as DoorJson can use them directly.
 */
package de.meldalio.networking.json;

public abstract class AbstractDeviceJson {
    String uuid;
    String name;
    String status;
    String delayTime;
    String batteryLow;
    SemanticsJson semantics;
    String setupConfigUid;
    /**
     * Gson matches keys by field name here, so this reads the snake_case key "parent_uuid", which
     * getParentUuid exposes in camel case.
     */
    String parent_uuid;

    public String getBatteryLow() {
        return batteryLow;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getName() {
        return name;
    }

    public String getParentUuid() {
        return parent_uuid;
    }

    public SemanticsJson getSemantics() {
        return semantics;
    }

    public String getSetupConfigUid() {
        return setupConfigUid;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }
}
