/*
 * Base for card list entries with title, subtitle and description strings and a position; each
 * subclass reports which card Type it is.
 */
package de.meldalio.smarthomeb2c.commons.devices;

public abstract class BaseCardViewModel {
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public int position;

    public abstract Type getType();

    public enum Type {
        SCENE,
        DEVICE,
        HEADER,
        MULTIDEVICE,
        SECONDARY_HEADER
    }
}
