/*
 * Enumerates three operators in ordinal order: AND, OR and NOT.
 */
package de.meldalio.smarthome.android.data.automations.triggers;

public enum Operator {
    AND,
    OR,
    NOT
}
