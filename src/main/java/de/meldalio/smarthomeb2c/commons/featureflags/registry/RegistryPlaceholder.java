/*
 * Empty final class with no fields, methods or behavior.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

public final class RegistryPlaceholder {
}
