/*
 * Marker interface with no methods that makes its implementers serializable.
 */
package de.meldalio.smarthomeb2c.cameras.model;

import java.io.Serializable;

public interface CloudStorageLoginMvp$ViewModel extends Serializable {
}
