package de.meldalio.smarthomeb2c.commons.util.enums;

/**
 * Definiert den Typ der geaenderten Temperaturanpassung
 */
public enum ObjectChangeType {
    /**
     * Aenderung der Raum-Standardwerte
     */
    ROOM_TEMPERATURE_CHANGE,
    /**
     * Aenderung der Standardwerte eines RoomDevices
     */
    DEFAULT_TEMPERATURE_CHANGE,
    /**
     * Aenderung der angezeigten Temperature bei einem Device in der Uebersicht
     */
    DEVICE_TEMPERATURE_CHANGE
}
