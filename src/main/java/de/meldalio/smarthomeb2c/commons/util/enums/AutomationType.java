package de.meldalio.smarthomeb2c.commons.util.enums;

/**
 * Definiert die moeglichen Typen von Automatisierungen.
 *
 */
public enum AutomationType {
    /**
     * Automatisierung basiert auf einem Zeitraum.
     */
    TIMESPAN,
    /**
     * Automatisierung definiert Aktionen innnerhalb vorgegebener Zetpunkte
     */
    EVENTS,
    /**
     * Automatisierung, die verfuehrt wird, sobald eine bestimmte Person sich im Haus befindet.
     */
    PRESENCE,

}
