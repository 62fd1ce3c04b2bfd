/*
 * Holds colour temperature and brightness as BigDecimal, mapped by Gson to colorTemperature and
 * brightness, with value equality over both.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Tunable white: colour temperature and brightness.
 */
public class TWValue {

    @SerializedName("colorTemperature")
    private BigDecimal colorTemperature;
    @SerializedName("brightness")
    private BigDecimal brightness;

    public BigDecimal getColorTemperature() {
        return colorTemperature;
    }

    public void setColorTemperature(BigDecimal colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public BigDecimal getBrightness() {
        return brightness;
    }

    public void setBrightness(BigDecimal brightness) {
        this.brightness = brightness;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null or an instance of a subclass never compares equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TWValue other = (TWValue) o;
        // BigDecimal.equals counts scale, so 100 and 100.0 count as different temperatures.
        return Objects.equals(colorTemperature, other.colorTemperature) && Objects.equals(brightness, other.brightness);
    }

    @Override
    public int hashCode() {
        // Matches equals: both use exactly these two fields.
        return Objects.hash(colorTemperature, brightness);
    }
}
