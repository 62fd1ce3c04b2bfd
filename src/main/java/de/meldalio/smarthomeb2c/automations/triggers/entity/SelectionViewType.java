/*
 * Two row kinds for a selection list: a header and a device.
 */
package de.meldalio.smarthomeb2c.automations.triggers.entity;

public enum SelectionViewType {
    HEADER_VIEW_TYPE,
    DEVICE_VIEW_TYPE,
}
