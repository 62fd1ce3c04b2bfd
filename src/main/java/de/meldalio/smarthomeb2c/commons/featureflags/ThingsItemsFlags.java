/*
 * Non-instantiable holder of one flag key for item devices; the constructor is private.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public final class ThingsItemsFlags {

    public static String ITEM_DEVICES_ENABLED = "ThingsItems.enabled";

    private ThingsItemsFlags() {
        // no op
    }

}
