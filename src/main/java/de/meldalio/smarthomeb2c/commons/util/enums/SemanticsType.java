package de.meldalio.smarthomeb2c.commons.util.enums;

/**
 * Constant names are part of its meaning; renaming one alters any name-based lookup such as
 * valueOf.
 */
public enum SemanticsType {
    /**
     * noetig um auf ein Gruppierungsobjekt pruefen zu koennen,
     * weil semantics und capabilities in der Gruppe immer fehlen
     */
    UNDEFINED,
    /**
     * An/aus - Sensoren zur Gebäudeüberwachung (TT), Beschattung (Markise: Zuatnd und Sturmalarm) und/oder Druckflasche/Gastank für Heizung (TT)
     */
    WINDOW_CONTACT,
    /**
     * An/Aus - Aktoren
     */
    BINARY_SWITCH,
    /**
     * Aktoren zur Steuerung von Helligkeit, Temperatur oder Rollladen
     */
    MULTILEVEL_SWITCH,
    /**
     * Gruppen-Rollladen in Detailsicht nehmen Eigenschaft "percent" ein
     */
    BLIND,
    /**
     * Funk Fernbedienungen
     */
    KEY_DEVICE,
    /**
     * Sensoren fuer Lichtintensitaet
     */
    LIGHT_SENSOR,
    /**
     * Gebaeudesensoren
     */
    MOTION_SENSOR,
    /**
     * Heizkoerperthermostate
     */
    TEMPERATURE_ACTOR,
    /**
     * Wassersensoren (TT und SmartWater)
     */
    WATER_SENSOR,
    /**
     * Rauchsensoren (TT und SmartWater)
     */
    SMOKE_SENSOR,
    /**
     * Kamera
     */
    CAMERA;
}
