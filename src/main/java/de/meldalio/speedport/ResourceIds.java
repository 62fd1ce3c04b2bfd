/*
 * Holds no members, and the private constructor keeps this final class from being instantiated.
 */
package de.meldalio.speedport;

public final class ResourceIds {

    private ResourceIds() {
    }


}
