/*
 * Bulb device JSON: brightness, hue, saturation, colour mode and colour temperature are kept as
 * strings, while the temperature bounds are ints.
 */
package de.meldalio.networking.json;

public class BulbDeviceJson extends AbstractDeviceJson {
    private String brightness;
    private String hue;
    private String colorMode;
    private String colorTemperature;
    private String saturation;
    private int colorTemperatureMin;
    private int colorTemperatureMax;

    public BulbDeviceJson() {
    }

    public String getBrightness() {
        return brightness;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    public int getColorTemperatureMax() {
        return colorTemperatureMax;
    }

    /**
     * getGetColorTemperatureMin returns colorTemperatureMin; like the max, it is 0 when the key is
     * absent.
     */
    public int getGetColorTemperatureMin() {
        return colorTemperatureMin;
    }

    public String getHue() {
        return hue;
    }

    public String getSaturation() {
        return saturation;
    }
}
