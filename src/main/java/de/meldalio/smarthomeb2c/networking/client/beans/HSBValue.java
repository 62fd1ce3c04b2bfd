/*
 * Holds three BigDecimal colour components that Gson maps to hue, saturation and brightness.
 * Equality covers all three, and hashCode uses the same fields, so an instance works as a map key
 * as long as it is not changed.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Colour as hue, saturation and brightness.
 */
public class HSBValue {

    @SerializedName("hue")
    private BigDecimal hue;
    @SerializedName("saturation")
    private BigDecimal saturation;
    @SerializedName("brightness")
    private BigDecimal brightness;

    public BigDecimal getHue() {
        return hue;
    }

    public void setHue(BigDecimal hue) {
        this.hue = hue;
    }

    public BigDecimal getSaturation() {
        return saturation;
    }

    public void setSaturation(BigDecimal saturation) {
        this.saturation = saturation;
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
        // A null or an instance of a subclass is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HSBValue other = (HSBValue) o;
        // BigDecimal.equals counts scale, so 1.0 and 1.00 differ here.
        return Objects.equals(hue, other.hue) && Objects.equals(saturation, other.saturation)
                && Objects.equals(brightness, other.brightness);
    }

    @Override
    public int hashCode() {
        // Any field may be null; Objects.hash counts a null as 0.
        return Objects.hash(hue, saturation, brightness);
    }
}
