package de.meldalio.smarthomeb2c.commons.view.hue;

import javax.inject.Inject;

/**
 * Helper for colour (hue) lights that Utils hands out through getHueHelper(); no caller uses a
 * member of it yet.
 */
public class HueUtils {

    @Inject
    public HueUtils() {
    }
}
