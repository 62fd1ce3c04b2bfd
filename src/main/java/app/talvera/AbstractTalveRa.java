/*
 * Base device model for sensors that carry a wind direction and a wind level as strings, plus a
 * type name used only in toString. Subclasses supply getType and the type name. The copy
 * constructor copies the parent DeviceModel state and both wind values, and stateEquals compares
 * only the two wind values.
 */
package app.talvera;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Objects;

public abstract class AbstractTalveRa extends DeviceModel {

    protected String windDirection;
    protected String windLevel;
    private final String typeName;

    public AbstractTalveRa(AbstractTalveRa other, String typeName) {
        super(other);
        windDirection = other.getWindDirection();
        windLevel = other.getWindLevel();
        this.typeName = typeName;
    }

    public String getWindDirection() {
        return windDirection;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    /**
     * Casts without a type check, so callers must only compare against another AbstractTalveRa
     * or a ClassCastException is thrown. Nulls compare equal to nulls.
     */
    @Override
    protected boolean stateEquals(DeviceModel other) {
        AbstractTalveRa that = (AbstractTalveRa) other;
        return Objects.equals(windLevel, that.windLevel) &&
                Objects.equals(windDirection, that.windDirection);
    }

    @Override
    public String toString() {
        // For example, typeName GustSensor with level "3" and direction "N" prints
        // GustSensor{windLevel='3', windDirection='N'}.
        return typeName + "{" +
                "windLevel='" + windLevel + '\'' +
                ", windDirection='" + windDirection + '\'' +
                "}";
    }

    public AbstractTalveRa(String typeName) {
        // Leaves both wind values null until they are set, as SensorDeviceMapper does.
        this.typeName = typeName;
    }
}
