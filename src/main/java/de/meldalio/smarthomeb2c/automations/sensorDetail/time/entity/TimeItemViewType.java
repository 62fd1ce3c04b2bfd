/*
 * Three row kinds for a time detail list: header, time picker, day picker.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity;

public enum TimeItemViewType {
    HEADER_VIEW_TYPE,
    TIME_PICKER_VIEW_TYPE,
    DAY_PICKER_VIEW_TYPE
}
