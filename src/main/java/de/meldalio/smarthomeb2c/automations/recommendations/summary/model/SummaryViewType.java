/*
 * Three row kinds for a summary list: header, button and component.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.summary.model;

public enum SummaryViewType {
    HEADER_VIEW_TYPE,
    BUTTON_VIEW_TYPE,
    COMPONENT_VIEW_TYPE
}
