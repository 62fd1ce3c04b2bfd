/*
 * Two-valued enum, AND or OR, with no fields or methods.
 */
package de.meldalio.smarthomeb2c.commons.util.enums;

public enum SensorRelation {
    AND,
    OR
}
