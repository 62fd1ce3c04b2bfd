/*
 * An empty final public class with no fields or methods.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

public final class ActivationPlaceholder {
}
